// Stand-in for Minecraft 1.21.1 (not on Maven Central): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
