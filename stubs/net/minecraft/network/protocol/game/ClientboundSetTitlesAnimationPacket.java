// Stand-in for Minecraft 1.21.1 (not on Maven Central): the packet that sends the times of a title.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Object> {
}
