// Stand-in for Minecraft 1.21.1 (not on Maven Central): one dimension of the server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    /**
     * Starts at 0 each run; Minecraft persists game time with the world.
     */
    @Override
    public long getGameTime() { return server.getTickCount(); }

    @Override
    public ServerScoreboard getScoreboard() { return server.getScoreboard(); }
}
