// Stand-in for Minecraft 1.21.1 (not on Maven Central): the online players, operators, logins and respawns.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    /** Names are case-sensitive here. */
    public ServerPlayer getPlayerByName(String name) {
        // Minecraft matches names ignoring case.
        return players.stream().filter(p -> p.getGameProfile().getName().equals(name)).findFirst().orElse(null);
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // The overlay flag is ignored; Minecraft shows an overlay message on each player's action
        // bar instead of in chat.
        System.out.println("[chat] " + ChatFormatting.stripFormatting(message.getString()));
    }

    public void op(GameProfile profile) { ops.add(profile.getId()); }

    public boolean isOp(GameProfile profile) { return ops.contains(profile.getId()); }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * No PlayerLoggedOutEvent is posted here, unlike Forge.
     */
    public void remove(ServerPlayer player) { players.remove(player); }

    /** A new entity for the same player at the world spawn: game mode carries over, inventory and effects do not. */
    public ServerPlayer respawn(ServerPlayer player) {
        ServerPlayer respawned = new ServerPlayer(server, server.overworld(), player.getGameProfile());
        respawned.setGameMode(player.gameMode.getGameModeForPlayer());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        players.set(players.indexOf(player), respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }
}
