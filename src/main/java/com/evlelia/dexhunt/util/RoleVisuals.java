/*
 * Shows a player's role as scoreboard team membership, so names get a colored prefix. Each apply
 * first removes the player from every team whose name starts with the shared prefix, then creates
 * the target team if it is missing, sets its color and prefix, and adds the player. Teams are
 * shared by all players with the same role. POTENTIAL players go through applyPotential, which
 * picks the killer or the potential team from the activated flag.
 */
package com.evlelia.dexhunt.util;

import com.evlelia.dexhunt.registry.PlayerData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/** Scoreboard takımları & prefixler ile rol görünürlüğü */
public final class RoleVisuals {
    private RoleVisuals() {}
    /**
     * clear finds this mod's teams only by this prefix, so every team name here must start with
     * it.
     */
    private static final String PFX = "dexhunt_";
    private static final String TEAM_POT = PFX + "potential";
    private static final String TEAM_KILLER = PFX + "killer";
    private static final String TEAM_DEXTER = PFX + "dexter";

    /** PlayerData’dan rolü çekip doğru takımı uygular. */
    public static void applyFromData(ServerPlayer p) {
        PlayerData pd = PlayerData.of(p);
        // apply has no POTENTIAL case, so that role needs this branch to get any team.
        if (pd.role == Roles.POTENTIAL) applyPotential(p, pd.activated);
        else apply(p, pd.role);
    }

    public static void apply(ServerPlayer p, Roles role) {
        // Leaves the player in no prefixed team before a new one is added; NONE therefore ends
        // with no team at all.
        clear(p);
        ServerScoreboard sb = p.serverLevel().getScoreboard();
        String player = p.getScoreboardName();
        // Only DEXTER gets a team here; any other role falls to the default case and stays
        // teamless.
        switch (role) {
            case DEXTER: {
                PlayerTeam t = ensureTeam(sb, TEAM_DEXTER);
                // Color and prefix are set on every call, even when the team already exists.
                t.setColor(ChatFormatting.RED);
                t.setPlayerPrefix(Component.literal("[DEXTER] ").withStyle(ChatFormatting.RED));
                sb.addPlayerToTeam(player, t);
                break;
            }
            case NONE:
            default:
                // hiç takım verme
                break;
        }
    }

    /** PlayerData ile uyumlu: activated ise [KILLER] + koyu kırmızı, değilse [?] + sarı */
    public static void applyPotential(ServerPlayer p, boolean activated) {
        clear(p);
        ServerScoreboard sb = p.serverLevel().getScoreboard();
        String player = p.getScoreboardName();

        if (activated) {
            PlayerTeam t = ensureTeam(sb, TEAM_KILLER);
            t.setColor(ChatFormatting.DARK_RED);
            t.setPlayerPrefix(Component.literal("[KILLER] ").withStyle(ChatFormatting.DARK_RED));
            sb.addPlayerToTeam(player, t);
        } else {
            PlayerTeam t = ensureTeam(sb, TEAM_POT);
            t.setColor(ChatFormatting.YELLOW);
            t.setPlayerPrefix(Component.literal("[?] ").withStyle(ChatFormatting.YELLOW));
            sb.addPlayerToTeam(player, t);
        }
    }

    public static void clear(ServerPlayer p) {
        ServerScoreboard sb = p.serverLevel().getScoreboard();
        String player = p.getScoreboardName();
        for (PlayerTeam team : sb.getPlayerTeams()) {
            String name = team.getName();
            // Teams without the prefix are left alone, so other scoreboard teams keep the player.
            if (name.startsWith(PFX) && team.getPlayers().contains(player)) {
                sb.removePlayerFromTeam(player, team);
            }
        }
    }

    /**
     * Friendly fire and invisibility settings are applied only when the team is created, not to a
     * team that already exists.
     */
    private static PlayerTeam ensureTeam(Scoreboard sb, String name) {
        PlayerTeam t = getTeamByName(sb, name);
        if (t == null) {
            t = sb.addPlayerTeam(name);
            t.setAllowFriendlyFire(true);
            t.setSeeFriendlyInvisibles(false);
        }
        return t;
    }

    private static PlayerTeam getTeamByName(Scoreboard sb, String name) {
        // Exact name match by a linear scan; null when no team has that name.
        for (PlayerTeam team : sb.getPlayerTeams()) if (team.getName().equals(name)) return team;
        return null;
    }
}
