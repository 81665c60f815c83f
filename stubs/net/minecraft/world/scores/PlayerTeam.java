// Stand-in for Minecraft 1.21.1 (not on Maven Central): a scoreboard team with its colour and name prefix.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam {
    private final String name;
    private final Collection<String> players = new LinkedHashSet<>();
    /**
     * Starts null here, where a Minecraft team's colour starts as ChatFormatting.RESET.
     */
    private ChatFormatting color;
    private Component playerPrefix = Component.literal("");
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;

    public PlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }

    public Collection<String> getPlayers() { return players; }

    public ChatFormatting getColor() { return color; }

    public void setColor(ChatFormatting color) { this.color = color; }

    public Component getPlayerPrefix() { return playerPrefix; }

    public void setPlayerPrefix(Component playerPrefix) { this.playerPrefix = playerPrefix; }

    public void setAllowFriendlyFire(boolean allowFriendlyFire) { this.allowFriendlyFire = allowFriendlyFire; }

    public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) { this.seeFriendlyInvisibles = seeFriendlyInvisibles; }
}
