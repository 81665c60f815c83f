// Stand-in for Minecraft 1.21.1 (not on Maven Central): a sword, which wears out and so stacks to 1.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Tier tier, Properties properties) { super(properties.stacksTo(1)); }
}
