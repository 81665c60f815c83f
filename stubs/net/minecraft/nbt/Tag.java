// Stand-in for Minecraft 1.21.1 (not on Maven Central): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
