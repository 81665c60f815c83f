// Stand-in for Minecraft 1.21.1 (not on Maven Central): a player's connection, printing titles as the client shows them.
package net.minecraft.server.network;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    private Component subtitle;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /** A subtitle waits for the title that shows it. */
    public void send(Packet<?> packet) {
        if (packet instanceof ClientboundSetSubtitleTextPacket p) subtitle = p.text();
        if (packet instanceof ClientboundSetTitleTextPacket p) {
            System.out.println("[" + player.getScoreboardName() + "] title: " + ChatFormatting.stripFormatting(p.text().getString())
                    + (subtitle == null ? "" : " | subtitle: " + ChatFormatting.stripFormatting(subtitle.getString())));
            subtitle = null;
        }
    }
}
