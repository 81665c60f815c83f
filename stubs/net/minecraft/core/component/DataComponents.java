// Stand-in for Minecraft 1.21.1 (not on Maven Central): the data components the mod sets.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.LodestoneTracker;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>() {};
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = new DataComponentType<>() {};

    private DataComponents() {}
}
