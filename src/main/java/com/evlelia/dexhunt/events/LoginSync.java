package com.evlelia.dexhunt.events;

import com.evlelia.dexhunt.registry.ModItems;
import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.CompassUtil;
import com.evlelia.dexhunt.util.RoleVisuals;
import com.evlelia.dexhunt.util.Roles;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Re-applies role visuals and hands back queued Dexter items when a player joins or respawns.
 */
public class LoginSync {
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            RoleVisuals.applyFromData(p);
            // Also runs at login. A Dexter who died and disconnected before respawning logs in dead;
            // his items wait for the respawn, which would not carry them over from the dead entity.
            if (p.isAlive()) {
                restoreDexItemsIfQueued(p);      // give Dexter knife/syringe if needed
                restoreDexCompassesIfQueued(p);   // restore Dexter compasses for next use
            }
        }
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone e) {
        // A respawn builds a new player entity. Without copying the stored data, role, counters
        // and restore queues would be lost.
        if (e.getEntity() instanceof ServerPlayer p && e.getOriginal() instanceof ServerPlayer old) {
            CompoundTag oldTagAll = old.getPersistentData();
            CompoundTag newTagAll = p.getPersistentData();
            final String key = "dexhunt_pd";
            // The compound is copied so the two entities do not share one tag.
            if (oldTagAll.contains(key, Tag.TAG_COMPOUND)) {
                newTagAll.put(key, oldTagAll.getCompound(key).copy());
            }
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            RoleVisuals.applyFromData(p);
            restoreDexItemsIfQueued(p);      // give Dexter knife/syringe if needed
            restoreDexCompassesIfQueued(p);   // restore Dexter compasses
        }
    }

    /** Give back previously removed Dexter specials after respawn/death loss. */
    private void restoreDexItemsIfQueued(ServerPlayer p) {
        PlayerData pd = PlayerData.of(p);
        // Queued items are kept, not dropped, if the player is no longer a Dexter.
        if (pd.role != Roles.DEXTER) return;

        // One item per call, so the count equals the number of single items handed out. What does
        // not fit drops at the player's feet.
        for (int i=0; i<pd.restoreDexKnifeCount; i++) p.getInventory().placeItemBackInInventory(new ItemStack(ModItems.DEXTER_KNIFE.get()));
        for (int i=0; i<pd.restoreSyringeCount; i++)   p.getInventory().placeItemBackInInventory(new ItemStack(ModItems.SYRINGE.get()));

        // Saves only when something was queued, so respawns with nothing queued do not rewrite the
        // data.
        if (pd.restoreDexKnifeCount > 0 || pd.restoreSyringeCount > 0) {
            pd.restoreDexKnifeCount = 0;
            pd.restoreSyringeCount = 0;
            PlayerData.save(p, pd);
        }
    }

    /** Recreate Dexter compasses using stored target names. */
    private void restoreDexCompassesIfQueued(ServerPlayer p) {
        PlayerData pd = PlayerData.of(p);
        if (pd.role != Roles.DEXTER) return;
        // An empty list skips the save entirely.
        if (pd.restoreCompassTargets.isEmpty()) return;

        for (String name : pd.restoreCompassTargets) {
            ItemStack comp = CompassUtil.createCompassForName(p, name, true);
            p.getInventory().placeItemBackInInventory(comp);
        }
        // Cleared after recreating so a later login or respawn does not hand the compasses out
        // again.
        pd.restoreCompassTargets.clear();
        PlayerData.save(p, pd);
    }
}
