// Stand-in for the Minecraft 1.21.1 server (not on Maven Central): its dimensions, players, scoreboard, commands and ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final Commands commands = new Commands();
    private int tickCount;

    /** Starts the server: the mods' commands are registered and the server can be looked up. */
    public MinecraftServer() {
        for (var dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.add(new ServerLevel(this, dimension));
        ServerLifecycleHooks.handleServerAboutToStart(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public PlayerList getPlayerList() { return playerList; }

    public ServerScoreboard getScoreboard() { return scoreboard; }

    public Commands getCommands() { return commands; }

    public Iterable<ServerLevel> getAllLevels() { return levels; }

    public ServerLevel overworld() { return levels.get(0); }

    public int getTickCount() { return tickCount; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack("Server", 4, this); }

    /** One server tick: START, game time and the players' effects and cooldowns go on, END. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        tickCount++;
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) player.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
