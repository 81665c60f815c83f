// Stand-in for Minecraft 1.21.1 (not on Maven Central): a tool material.
package net.minecraft.world.item;

public interface Tier {
}
