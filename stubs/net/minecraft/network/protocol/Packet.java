// Stand-in for Minecraft 1.21.1 (not on Maven Central): a packet sent to a client.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
