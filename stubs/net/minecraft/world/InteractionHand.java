// Stand-in for Minecraft 1.21.1 (not on Maven Central): the hand that holds the item used.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
