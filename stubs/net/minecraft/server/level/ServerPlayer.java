// Stand-in for Minecraft 1.21.1 (not on Maven Central): a player on the server; what it is shown is printed.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public boolean setGameMode(GameType gameType) { return gameMode.changeGameModeForPlayer(gameType); }

    @Override
    public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[" + getScoreboardName() + "] " + (actionBar ? "action bar: " : "")
                + ChatFormatting.stripFormatting(message.getString()));
    }

    public CommandSourceStack createCommandSourceStack() {
        // Ops always get level 4 here; Minecraft gives an op the level set for that op in
        // ops.json, 4 by default.
        return new CommandSourceStack(getScoreboardName(), server.getPlayerList().isOp(getGameProfile()) ? 4 : 0, server);
    }
}
