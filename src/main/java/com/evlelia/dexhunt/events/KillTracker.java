package com.evlelia.dexhunt.events;

import com.evlelia.dexhunt.registry.ModItems;
import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.CompassUtil;
import com.evlelia.dexhunt.util.Hud;
import com.evlelia.dexhunt.util.RoleVisuals;
import com.evlelia.dexhunt.util.Roles;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listens for deaths to update kill counters, activate Potentials, stash Dexter items and end the
 * round. The round state lives in static fields, so every instance shares it.
 */
public class KillTracker {

    // Prevent double-processing finish() from multiple death events in the same tick
    private static boolean FINISHED = false;
    /**
     * Clears the finished flag. The set of Potentials killed by Dexter is keyed by UUID and is
     * only emptied in resetRound, so it survives relogs within a round.
     */
    public static void resetGameFlag() { FINISHED = false; }

    // Track which Potentials were eliminated by Dexter in the current round
    private static final Set<UUID> POTENTIALS_KILLED_BY_DEXTER = new HashSet<>();

    /**
     * The order matters: attacker counters, then victim stash, then drops, then spectator marking,
     * and the win check last, so the check sees this death's state.
     */
    @SubscribeEvent
    public void onDeath(LivingDeathEvent e) {
        Level level = e.getEntity().level();
        // Roles and kill data are only updated on the server.
        if (level.isClientSide) return;

        // Only direct player kills count. Any other killer leaves attacker null and skips all kill
        // bookkeeping.
        ServerPlayer attacker = e.getSource().getEntity() instanceof ServerPlayer sp ? sp : null;
        ServerPlayer victim   = e.getEntity() instanceof ServerPlayer sp ? sp : null;

        // 1) Attacker-side updates (kills, activation, blood slide, strength, etc.)
        if (attacker != null) {
            PlayerData apd = PlayerData.of(attacker);

            if (victim != null) {
                PlayerData vpd = PlayerData.of(victim);

                // Killer kills
                if (apd.role == Roles.POTENTIAL) {
                    apd.playerKills++;
                }

                // Dexter kills a Potential with his knife
                if (apd.role == Roles.DEXTER && vpd.role == Roles.POTENTIAL
                        && attacker.getMainHandItem().is(ModItems.DEXTER_KNIFE.get())) {
                    // Strength up to cap (amplifier 2)
                    MobEffectInstance cur = attacker.getEffect(MobEffects.DAMAGE_BOOST);
                    // Amplifier 0 is Strength I. The first kill gives 0, then 1 and 2, and further
                    // kills stay at 2 (Strength III). The message adds 1 for display.
                    int nextAmp = Math.min(2, (cur == null ? 0 : cur.getAmplifier() + 1));
                    // 24 * 60 * 60 * 20 = 1,728,000 ticks, which is 24 hours at 20 ticks per
                    // second. Each kill replaces the old effect, so the timer restarts.
                    attacker.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 24 * 60 * 60 * 20, nextAmp, false, true));
                    attacker.displayClientMessage(Component.literal("§cStrength increased! §fStrength " + (nextAmp + 1)), true);
                    // Counted for the knife's bonus damage in DamageRules; saved with the attacker below.
                    apd.dexterKnifeKills++;

                    // Drop Blood Slide renamed to the Potential's name
                    ItemStack slide = new ItemStack(ModItems.BLOOD_SLIDE.get());
                    slide.set(DataComponents.CUSTOM_NAME,
                            Component.literal("Blood Slide: " + victim.getGameProfile().getName()));
                    // The slide drops at the victim's position, not into the attacker's inventory.
                    victim.spawnAtLocation(slide);
                }
            } else {
                // Generic killer: mob kills
                if (apd.role == Roles.POTENTIAL) {
                    // Any non-player entity killed by a Potential counts as a mob kill.
                    apd.mobKills++;
                }
            }

            // Activation conditions apply GLOBALLY regardless of killer tool
            if (apd.role == Roles.POTENTIAL && !apd.activated && (apd.playerKills >= 1 || apd.mobKills >= 20)) {
                // A Potential activates after 1 player kill or 20 mob kills, whichever comes
                // first. The activated flag makes this run once per round.
                apd.activated = true;
                Hud.title(attacker,
                        Component.translatable("dexhunt.title.killer_active"),
                        Component.translatable("dexhunt.subtitle.killer_active"),
                        10, 60, 10);
                RoleVisuals.applyPotential(attacker, true);
                // A 100-tick glow (5 seconds) marks the new activation.
                attacker.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, false, true));
                // Baseline pings for Dexters
                CompassUtil.giveCompassToDextersFor(attacker);
            }

            // Thirsty Potentials: glow every 5 total kills ONLY if already active
            int selfTotal = apd.playerKills + apd.mobKills;
            // This also runs on the activating kill when the total is a multiple of 5. For
            // example, activating at 20 mob kills gets the glow again here, which just refreshes
            // it.
            if (apd.role == Roles.POTENTIAL && apd.activated && (selfTotal % 5 == 0)) {
                attacker.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, false, true));
            }

            // Counters changed above must be saved, or the next PlayerData.of would not see them.
            PlayerData.save(attacker, apd);
        }

        // 2) Victim-side Dexter specials stashing (knives, syringes, stored compasses)
        if (victim != null && PlayerData.of(victim).role == Roles.DEXTER) {
            // This must run before dropAllRemaining, or knives, syringes and compasses would drop
            // into the world instead of being queued for respawn.
            stashDexterSpecials(victim);
        }

        // Always drop whatever the victim still has on death
        if (victim != null) {
            // Slots are emptied here, so nothing is left for the normal death drop to duplicate.
            dropAllRemaining(victim);

            // The attacker's role is read fresh, after the save above.
            boolean killedByDexter = attacker != null && PlayerData.of(attacker).role == Roles.DEXTER;
            // If a Potential is killed by Dexter, set spectator and purge compasses
            if (killedByDexter && PlayerData.of(victim).role == Roles.POTENTIAL) {
                // Setting spectator before checkWinners lets this death count toward the Dexter
                // win check.
                victim.setGameMode(GameType.SPECTATOR);
                victim.displayClientMessage(Component.literal("§7You were killed by Dexter. You are now in spectator mode."), true);

                // Mark this Potential as eliminated by Dexter for win condition
                POTENTIALS_KILLED_BY_DEXTER.add(victim.getUUID());
                // Remove the Dexters' compasses that point at this Potential
                CompassUtil.removeDexterCompassesTargeting(victim);
            }
            
            // Clear effects if Dexter dies
            if (PlayerData.of(victim).role == Roles.DEXTER) {
                 // Only Dexter deaths clear effects here. A Potential keeps its effects until the
                 // round resets.
                 victim.removeAllEffects();
            }
        }

        // 3) Win conditions after state changes
        List<ServerPlayer> players = level.getServer().getPlayerList().getPlayers();
        // Uses the online player list, so offline players are left out of every win condition.
        checkWinners(players);
    }

    /** Remove Dexter-only specials from the victim, but remember them for restore at respawn. */
    private void stashDexterSpecials(ServerPlayer p) {
        // Scans all three inventory sections. Anything that is neither knife nor syringe but has a
        // compass target name is treated as a Dexter compass.
        PlayerData pd = PlayerData.of(p);
        int knife = 0;
        int syringe = 0;

        Inventory inv = p.getInventory();

        // main inventory + hotbar
        for (int i = 0; i < inv.items.size(); i++) {
            ItemStack s = inv.items.get(i);
            if (s.isEmpty()) continue;
            if (s.is(ModItems.DEXTER_KNIFE.get())) {
                knife += s.getCount();
                inv.items.set(i, ItemStack.EMPTY);
            } else if (s.is(ModItems.SYRINGE.get())) {
                syringe += s.getCount();
                inv.items.set(i, ItemStack.EMPTY);
            } else {
                // Dexter compasses -> remember their target names for recreation on respawn
                String tgt = CompassUtil.extractTargetName(s);
                // A null target means the stack is not a Dexter compass, so it stays for
                // dropAllRemaining.
                if (tgt != null) {
                    pd.restoreCompassTargets.add(tgt);
                    inv.items.set(i, ItemStack.EMPTY);
                }
            }
        }
        // armor
        for (int i = 0; i < inv.armor.size(); i++) {
            ItemStack s = inv.armor.get(i);
            if (s.isEmpty()) continue;
            if (s.is(ModItems.DEXTER_KNIFE.get())) {
                knife += s.getCount();
                inv.armor.set(i, ItemStack.EMPTY);
            } else if (s.is(ModItems.SYRINGE.get())) {
                syringe += s.getCount();
                inv.armor.set(i, ItemStack.EMPTY);
            } else {
                String tgt = CompassUtil.extractTargetName(s);
                if (tgt != null) {
                    pd.restoreCompassTargets.add(tgt);
                    inv.armor.set(i, ItemStack.EMPTY);
                }
            }
        }
        // offhand
        for (int i = 0; i < inv.offhand.size(); i++) {
            ItemStack s = inv.offhand.get(i);
            if (s.isEmpty()) continue;
            if (s.is(ModItems.DEXTER_KNIFE.get())) {
                knife += s.getCount();
                inv.offhand.set(i, ItemStack.EMPTY);
            } else if (s.is(ModItems.SYRINGE.get())) {
                syringe += s.getCount();
                inv.offhand.set(i, ItemStack.EMPTY);
            } else {
                String tgt = CompassUtil.extractTargetName(s);
                if (tgt != null) {
                    pd.restoreCompassTargets.add(tgt);
                    inv.offhand.set(i, ItemStack.EMPTY);
                }
            }
        }

        // Adds to the queued counts rather than replacing them, so items from deaths not yet
        // restored are kept.
        pd.restoreDexKnifeCount += knife;
        pd.restoreSyringeCount += syringe;
        PlayerData.save(p, pd);
    }

    private void dropAllRemaining(ServerPlayer p) {
        Inventory inv = p.getInventory();
        for (int i = 0; i < inv.items.size(); i++) {
            ItemStack s = inv.items.get(i);
            if (!s.isEmpty()) {
                // A copy is dropped because the slot is emptied right after.
                p.drop(s.copy(), true);
                inv.items.set(i, ItemStack.EMPTY);
            }
        }
        for (int i = 0; i < inv.armor.size(); i++) {
            ItemStack s = inv.armor.get(i);
            if (!s.isEmpty()) {
                p.drop(s.copy(), true);
                inv.armor.set(i, ItemStack.EMPTY);
            }
        }
        for (int i = 0; i < inv.offhand.size(); i++) {
            ItemStack s = inv.offhand.get(i);
            if (!s.isEmpty()) {
                p.drop(s.copy(), true);
                inv.offhand.set(i, ItemStack.EMPTY);
            }
        }
    }

    /** A round is active if both a Dexter and a Potential exist. */
    private boolean isRoundActive(List<ServerPlayer> players) {
        // Both roles must be online. Without a Dexter or a Potential, no win can trigger.
        boolean hasDexter = players.stream().anyMatch(p -> PlayerData.of(p).role == Roles.DEXTER);
        boolean hasPotential = players.stream().anyMatch(p -> PlayerData.of(p).role == Roles.POTENTIAL);
        return hasDexter && hasPotential;
    }

    private void checkWinners(List<ServerPlayer> players) {
        if (FINISHED) return;
        // isRoundActive also guarantees players is non-empty, which finish relies on for get(0).
        if (!isRoundActive(players)) return; // ignore deaths when no active round roles exist

        // Killers win when the active killers together reach 200 mob kills
        List<ServerPlayer> activeKillers = players.stream()
                .filter(p -> {
                    PlayerData d = PlayerData.of(p);
                    return d.role == Roles.POTENTIAL && d.activated;
                })
                .toList();

        if (!activeKillers.isEmpty()) {
            // Only activated Potentials' mob kills count. For example, active totals of 80, 70 and
            // 50 reach 200 and the Killers win; an inactive Potential's mob kills never count.
            int killersMobTotal = activeKillers.stream()
                    .map(PlayerData::of)
                    .mapToInt(d -> d.mobKills)
                    .sum();

            if (killersMobTotal >= 200) {
                finish(players, "§cKillers won!");
                return;
            }
        }

        // Dexter wins when every Potential is a spectator AND every Potential was killed by Dexter this round
        long potentialsTotal = players.stream().filter(p -> PlayerData.of(p).role == Roles.POTENTIAL).count();
        // Spectator is checked two ways, so either source reporting spectator counts.
        long potentialsSpectator = players.stream()
                .filter(p -> PlayerData.of(p).role == Roles.POTENTIAL)
                .filter(p -> p.isSpectator() || p.gameMode.getGameModeForPlayer() == GameType.SPECTATOR)
                .count();

        // With no Potentials online, allMatch would be vacuously true. The > 0 check keeps that
        // from ending the round.
        boolean allSpectator = potentialsTotal > 0 && potentialsSpectator == potentialsTotal;
        if (allSpectator) {
            // ensure every potential was killed by Dexter
            boolean allKilledByDexter = players.stream()
                    .filter(p -> PlayerData.of(p).role == Roles.POTENTIAL)
                    .allMatch(p -> POTENTIALS_KILLED_BY_DEXTER.contains(p.getUUID()));
            if (allKilledByDexter) {
                // Spectators who got there without a Dexter kill keep Dexter from winning.
                finish(players, "§aDexter won!");
            }
        }
    }

    private void finish(List<ServerPlayer> players, String message) {
        if (FINISHED) return;
        // The flag blocks re-entry while titles and resets run. It is cleared again at the end of
        // finish; after resetRound every role is NONE, so isRoundActive rejects later deaths.
        FINISHED = true;

        // The winner is chosen by matching the message text, so the Dexter message must keep
        // containing "Dexter won".
        boolean dexterWon = message.contains("Dexter won");
        String titleKey   = dexterWon ? "dexhunt.title.dexter_win" : "dexhunt.title.killers_win";
        String subKey     = dexterWon ? "dexhunt.subtitle.dexter_win" : "dexhunt.subtitle.killers_win";
        String chatKey    = dexterWon ? "dexhunt.action.dexter_win" : "dexhunt.action.killers_win";

        MutableComponent chatMsg = Component.translatable(chatKey);
        // players is non-empty here because checkWinners only calls this during an active round.
        MinecraftServer srv = players.get(0).server;
        srv.getPlayerList().broadcastSystemMessage(chatMsg, false);

        for (ServerPlayer sp : players) {
            Hud.title(sp,
                Component.translatable(titleKey),
                Component.translatable(subKey),
                10, 80, 20);
        }

        // Reset everyone for the next round
        resetRound(players, !dexterWon);

        // Reset the game flag after resetRound is called
        FINISHED = false;
    }

    /** Strict end-of-round reset:
     *  - Roles = NONE, kill counters = 0, activated = false, restore flags/lists cleared
     *  - All effects removed, non-survival → survival
     *  - Blood Slide removed from every inventory
     *  - ALL Dexter compasses removed from every inventory
     *  - If the Killers won, Dexter Knife and Syringes are removed from every inventory
     *  - Team membership removed, role visuals cleared
     */
    private void resetRound(List<ServerPlayer> players, boolean killersWon) {
        // killersWon is the reverse of dexterWon, so knives and syringes are only removed from
        // everyone when the Killers win.
        for (ServerPlayer sp : players) {
            PlayerData d = PlayerData.of(sp);

            // Reset roles & stats
            d.role = Roles.NONE;
            d.playerKills = 0;
            d.mobKills = 0;
            d.dexterKnifeKills = 0;
            d.activated = false;
            d.restoreDexKnifeCount = 0;
            d.restoreSyringeCount = 0;
            d.restoreCompassTargets.clear();

            PlayerData.save(sp, d);

            // Effects & gamemode
            sp.removeAllEffects();
            // Moves spectators, including Potentials killed by Dexter, back to survival.
            if (sp.gameMode.getGameModeForPlayer() != GameType.SURVIVAL) {
                sp.setGameMode(GameType.SURVIVAL);
            }

            // Strip Blood Slides from everywhere
            Inventory inv = sp.getInventory();
            for (int i = 0; i < inv.items.size(); i++) {
                ItemStack s = inv.items.get(i);
                if (!s.isEmpty() && s.is(ModItems.BLOOD_SLIDE.get())) inv.items.set(i, ItemStack.EMPTY);
            }
            for (int i = 0; i < inv.offhand.size(); i++) {
                ItemStack s = inv.offhand.get(i);
                if (!s.isEmpty() && s.is(ModItems.BLOOD_SLIDE.get())) inv.offhand.set(i, ItemStack.EMPTY);
            }

            // Remove ALL Dexter compasses from everywhere (clean order for next round)
            for (int i = 0; i < inv.items.size(); i++) {
                ItemStack s = inv.items.get(i);
                if (!s.isEmpty() && CompassUtil.extractTargetName(s) != null) inv.items.set(i, ItemStack.EMPTY);
            }
            for (int i = 0; i < inv.offhand.size(); i++) {
                ItemStack s = inv.offhand.get(i);
                if (!s.isEmpty() && CompassUtil.extractTargetName(s) != null) inv.offhand.set(i, ItemStack.EMPTY);
            }
            for (int i = 0; i < inv.armor.size(); i++) {
                ItemStack s = inv.armor.get(i);
                if (!s.isEmpty() && CompassUtil.extractTargetName(s) != null) inv.armor.set(i, ItemStack.EMPTY);
            }

            // If the Killers won: purge knife & syringes from every player
            if (killersWon) {
                for (int i = 0; i < inv.items.size(); i++) {
                    ItemStack s = inv.items.get(i);
                    if (!s.isEmpty() && (s.is(ModItems.DEXTER_KNIFE.get()) || s.is(ModItems.SYRINGE.get())))
                        inv.items.set(i, ItemStack.EMPTY);
                }
                for (int i = 0; i < inv.offhand.size(); i++) {
                    ItemStack s = inv.offhand.get(i);
                    if (!s.isEmpty() && (s.is(ModItems.DEXTER_KNIFE.get()) || s.is(ModItems.SYRINGE.get())))
                        inv.offhand.set(i, ItemStack.EMPTY);
                }
                for (int i = 0; i < inv.armor.size(); i++) {
                    ItemStack s = inv.armor.get(i);
                    if (!s.isEmpty() && (s.is(ModItems.DEXTER_KNIFE.get()) || s.is(ModItems.SYRINGE.get())))
                        inv.armor.set(i, ItemStack.EMPTY);
                }
            }

            // Scoreboard/team cleanup and visuals
            try {
                Scoreboard sb = sp.getScoreboard();
                // Any failure in team removal is ignored, so the visual reset and message below
                // still run.
                PlayerTeam team = sb.getPlayersTeam(sp.getScoreboardName());
                if (team != null) {
                    sb.removePlayerFromTeam(sp.getScoreboardName(), team);
                }
            } catch (Throwable ignored) {}
            // Visuals are cleared first, then NONE is applied, so no earlier role styling is left
            // behind.
            RoleVisuals.clear(sp);
            RoleVisuals.apply(sp, Roles.NONE);

            sp.displayClientMessage(
                    Component.literal("Round over. Everything reset. Assign new roles with: §f/dexrole …"),
                    false
            );
        }

        // Cleared after the loop so the next round's Dexter win check starts empty.
        POTENTIALS_KILLED_BY_DEXTER.clear();
    }
}
