// Stand-in for Minecraft 1.21.1 (not on Maven Central): where a lodestone compass points.
package net.minecraft.world.item.component;

import java.util.Optional;

import net.minecraft.core.GlobalPos;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
}
