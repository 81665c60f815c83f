// Stand-in for Minecraft 1.21.1 (not on Maven Central): the tool material the mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier { IRON }
