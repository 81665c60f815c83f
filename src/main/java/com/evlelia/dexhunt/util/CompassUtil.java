package com.evlelia.dexhunt.util;

import com.evlelia.dexhunt.registry.PlayerData;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * Pusula yardımcıları (EN + TR prefiks uyumlu):
 *  - KILLER/KATİL prefiksli pusula tespiti
 *  - hedef ismini çıkarma
 *  - (opsiyonel) isme göre pusula üretme
 *  - tüm Dexter'lara öldüren oyuncu için pusula verme
 *  - spectator olan katillere dair pusulaları temizleme
 *  - Lodestone pusulalarını güncel konuma yapıştırma (DataComponents)
 */
public final class CompassUtil {

    private CompassUtil() {}

    /** Pusula "KILLER" veya Türkçe "KATİL" ile başlıyor mu? */
    public static boolean isKillerCompass(ItemStack s) {
        if (s == null || s.isEmpty()) return false;
        if (!s.is(Items.COMPASS)) return false;
        Component name = s.get(DataComponents.CUSTOM_NAME);
        if (name == null) return false;
        String str = name.getString();
        // Both prefixes end in a space, and extractTargetName relies on that by skipping two
        // characters after ']'.
        return str.startsWith("[KILLER] ") || str.startsWith("[KATİL] ");
    }

    /** Pusula adından hedef ismini çıkart: "[KILLER] Name" veya "[KATİL] Name" → "Name". */
    public static String extractTargetName(ItemStack s) {
        if (!isKillerCompass(s)) return null;
        String name = s.get(DataComponents.CUSTOM_NAME).getString();
        int idx = name.indexOf(']');
        // "[KILLER] Steve" has ']' at 7, so the name starts at 9 and gives "Steve". A bare
        // "[KILLER] " gives an empty string, not null.
        if (idx < 0 || idx + 2 > name.length()) return null;
        return name.substring(idx + 2).trim();
    }

    /** Oyuncu adına göre tek seferlik pusula üret (opsiyonel).
     *  preferTR=true → "[KATİL] X", false → "[KILLER] X" */
    public static ItemStack createCompassForName(ServerPlayer receiver, String targetName, boolean preferTR) {
        ItemStack c = new ItemStack(Items.COMPASS);
        String label = preferTR ? ("[KATİL] " + targetName) : ("[KILLER] " + targetName);
        c.set(DataComponents.CUSTOM_NAME, Component.literal(label));
        return c;
    }

    /** Öldüren kullanıcı (killer) için, mevcut tüm Dexter'lara birer KILLER pusulası ver.
     *  Eğer Dexter aynı isimde bir KILLER pusulasına zaten sahipse tekrar verme.
     */
    public static void giveCompassToDextersFor(ServerPlayer killer) {
        MinecraftServer server = killer.getServer();
        if (server == null) return;
        String name = killer.getGameProfile().getName();

        // Only online players are covered. Roles are read fresh from each player's NBT.
        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            PlayerData pd = PlayerData.of(sp);
            if (pd.role != Roles.DEXTER) continue;

            // aynı hedef için pusula var mı?
            boolean has = false;
            Inventory inv = sp.getInventory();
            // Only the main inventory list is searched for an existing compass, not the offhand or
            // armor slots.
            for (int i = 0; i < inv.items.size(); i++) {
                ItemStack s = inv.items.get(i);
                if (name.equals(extractTargetName(s))) { has = true; break; }
            }
            if (!has) {
                // Prefiks seçimi: öncelik TR
                boolean preferTR = true;
                sp.addItem(createCompassForName(sp, name, preferTR));
            }
        }
    }

    /**
     * Spectator olmuş killer için:
     *  - Tüm Dexter oyuncularının envanterini tara,
     *  - İsmi @spectator üzerindeki isimle eşleşen KILLER pusulalarını boşalt.
     */
    public static void removeDexterCompassesTargeting(ServerPlayer targetKillerSpectator) {
        if (targetKillerSpectator == null) return;

        // yalnızca spectator ise uygula
        boolean isSpectator = targetKillerSpectator.isSpectator()
                || targetKillerSpectator.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
        if (!isSpectator) return;

        String tgtName = targetKillerSpectator.getGameProfile().getName();
        MinecraftServer server = targetKillerSpectator.getServer();
        if (server == null) return;

        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            PlayerData pd = PlayerData.of(sp);
            if (pd.role != Roles.DEXTER) continue;

            Inventory inv = sp.getInventory();

            // hotbar + ana + armor/offhand slotlarını kapsayacak şekilde boşalt
            // 1) ana listeler
            for (int i = 0; i < inv.items.size(); i++) {
                ItemStack s = inv.items.get(i);
                if (tgtName.equals(extractTargetName(s))) {
                    // The whole stack in the slot is cleared, not a single compass.
                    inv.items.set(i, ItemStack.EMPTY);
                }
            }
            // 2) offhand
            for (int i = 0; i < inv.offhand.size(); i++) {
                ItemStack s = inv.offhand.get(i);
                if (tgtName.equals(extractTargetName(s))) {
                    inv.offhand.set(i, ItemStack.EMPTY);
                }
            }
            // 3) armor
            for (int i = 0; i < inv.armor.size(); i++) {
                ItemStack s = inv.armor.get(i);
                if (tgtName.equals(extractTargetName(s))) {
                    inv.armor.set(i, ItemStack.EMPTY);
                }
            }
        }
    }

    /** Dexter’in envanterindeki KILLER pusulalarını hedefin güncel konumuna çevir.
     * Hedef yoksa dokunma. Lodestone pusulalar tracked=false olarak güncellenir. */
    public static void updateDexterCompasses(ServerPlayer dexter) {
        MinecraftServer server = dexter.getServer();
        if (server == null) return;
        // tek bir pusulayı güncelleyen yerel consumer
        Consumer<ItemStack> updateOne = (stack) -> {
            String targetName = extractTargetName(stack);
            if (targetName == null) return;
            ServerPlayer target = server.getPlayerList().getPlayerByName(targetName);
            // Offline, dead or spectating targets leave the compass at its last stored position.
            if (target == null) return;               // yoksa dokunma

            // sadece hayattaysa konumu güncelle
            if (!target.isAlive()) return;
            if (target.isSpectator()) return;

            try {
                // DataComponents yolu
                // The target's own dimension, so a target elsewhere is not shown in the Dexter's.
                ResourceKey<Level> dim = target.serverLevel().dimension();
                GlobalPos gp = GlobalPos.of(dim, target.blockPosition());
                // tracked=false means no lodestone block has to exist at the point for the compass
                // to keep pointing there.
                LodestoneTracker tracker = new LodestoneTracker(Optional.of(gp), false);
                stack.set(DataComponents.LODESTONE_TRACKER, tracker);
            } catch (Throwable ignored) {}
        };

        Inventory inv = dexter.getInventory();
        for (int i = 0; i < inv.items.size(); i++) {
            ItemStack s = inv.items.get(i);
            // isKillerCompass is checked here as well as inside extractTargetName, so non-compass
            // slots skip the lookup.
            if (isKillerCompass(s)) updateOne.accept(s);
        }
        for (int i = 0; i < inv.offhand.size(); i++) {
            ItemStack s = inv.offhand.get(i);
            if (isKillerCompass(s)) updateOne.accept(s);
        }
        for (int i = 0; i < inv.armor.size(); i++) {
            ItemStack s = inv.armor.get(i);
            if (isKillerCompass(s)) updateOne.accept(s);
        }
    }
}
