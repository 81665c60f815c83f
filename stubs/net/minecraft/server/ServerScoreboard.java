// Stand-in for Minecraft 1.21.1 (not on Maven Central): the server's scoreboard.
package net.minecraft.server;

import net.minecraft.world.scores.Scoreboard;

public class ServerScoreboard extends Scoreboard {
}
