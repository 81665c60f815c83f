// Stand-in for Minecraft 1.21.1 (not on Maven Central): the vanilla items the mod uses, and air for an empty slot.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item COMPASS = new Item(new Item.Properties());
}
