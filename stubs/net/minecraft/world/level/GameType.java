// Stand-in for Minecraft 1.21.1 (not on Maven Central): the game modes.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, SPECTATOR }
