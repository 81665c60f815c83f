// Stand-in for Minecraft 1.21.1 (not on Maven Central): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
