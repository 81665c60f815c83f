// Stand-in for Minecraft 1.21.1 (not on Maven Central): an NBT string (type 8).
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }

    @Override
    public byte getId() { return 8; }

    @Override
    public StringTag copy() { return this; }
}
