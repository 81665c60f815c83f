/*
 * Holds one player's game state and copies it to and from a compound stored in the player's
 * persistent NBT under a single key. of always builds a new object from that NBT, so callers
 * change fields on their copy and must call save to write them back; two copies taken from the
 * same player do not see each other's changes.
 */
package com.evlelia.dexhunt.registry;

import com.evlelia.dexhunt.util.Roles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;

public class PlayerData {
    public Roles role = Roles.NONE;
    public int playerKills = 0;
    public int mobKills = 0;
    public boolean activated = false;
    /**
     * Game time of the last syringe use; 0 means never used.
     */
    public long lastSyringeUseTick = 0L;
    public int dexterKnifeKills = 0;
    public int restoreDexKnifeCount = 0;
    public int restoreSyringeCount = 0;
    public List<String> restoreCompassTargets = new ArrayList<>();
    public boolean eliminatedByDexter = false;

    /**
     * The keys written here must match the ones load reads, or the value falls back to its default
     * on the next read.
     */
    public void save(CompoundTag t) {
        t.putString("role", role.name());
        t.putInt("pKills", playerKills);
        t.putInt("mKills", mobKills);
        t.putBoolean("activated", activated);
        t.putLong("lastSyringe", lastSyringeUseTick);
        t.putInt("dexKnifeKills", dexterKnifeKills);
        t.putInt("restKnife", restoreDexKnifeCount);
        t.putInt("restSyringe", restoreSyringeCount);
        ListTag compList = new ListTag();
        for (String s : restoreCompassTargets) compList.add(StringTag.valueOf(s));
        t.put("restCompasses", compList);
        t.putBoolean("elimByDex", eliminatedByDexter);
    }

    public void load(CompoundTag t) {
        // The role changes only when the key is present; an unknown name makes valueOf throw.
        if (t.contains("role")) role = Roles.valueOf(t.getString("role"));
        // A missing numeric or boolean key reads as 0 or false, so older data loads with defaults.
        playerKills = t.getInt("pKills");
        mobKills = t.getInt("mKills");
        activated = t.getBoolean("activated");
        lastSyringeUseTick = t.getLong("lastSyringe");
        dexterKnifeKills = t.getInt("dexKnifeKills");
        restoreDexKnifeCount = t.getInt("restKnife");
        restoreSyringeCount = t.getInt("restSyringe");
        // Cleared first so a second load replaces the list rather than adding to it.
        restoreCompassTargets.clear();
        // A list of any other element type reads as empty.
        if (t.contains("restCompasses", Tag.TAG_LIST)) {
            ListTag compList = t.getList("restCompasses", Tag.TAG_STRING);
            for (int i = 0; i < compList.size(); i++) restoreCompassTargets.add(compList.getString(i));
        }
        eliminatedByDexter = t.getBoolean("elimByDex");
    }

    public static PlayerData of(ServerPlayer sp) {
        CompoundTag data = sp.getPersistentData();
        String key = "dexhunt_pd";
        PlayerData pd = new PlayerData();
        // Any other tag type under the key is ignored and defaults are returned.
        if (data.contains(key, Tag.TAG_COMPOUND)) {
            pd.load(data.getCompound(key));
        }
        return pd;
    }

    /**
     * Writes a new compound in place of the old one, so any key under it that save does not write
     * is dropped.
     */
    public static void save(ServerPlayer sp, PlayerData pd) {
        CompoundTag data = sp.getPersistentData();
        String key = "dexhunt_pd";
        CompoundTag t = new CompoundTag();
        pd.save(t);
        data.put(key, t);
    }
}
