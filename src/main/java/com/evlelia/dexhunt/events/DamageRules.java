package com.evlelia.dexhunt.events;

import com.evlelia.dexhunt.registry.ModItems;
import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.Roles;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DamageRules {

    @SubscribeEvent
    public void onHurt(LivingHurtEvent e) {
        // The source entity is the owner, so a player's projectiles are covered too.
        if (!(e.getSource().getEntity() instanceof Player attacker)) return;
        if (!(e.getEntity() instanceof Player victim)) return;

        // The ServerPlayer casts below rely on this server-side check.
        if (attacker.level().isClientSide()) return;

        ServerPlayer a = (ServerPlayer) attacker;
        ServerPlayer v = (ServerPlayer) victim;
        PlayerData A = PlayerData.of(a);
        PlayerData V = PlayerData.of(v);

        // Weakness amplifier 4 or higher blocks all player damage, whatever the roles.
        MobEffectInstance weak = a.getEffect(MobEffects.WEAKNESS);
        if (weak != null && weak.getAmplifier() >= 4) {
            e.setCanceled(true);
            return;
        }

        // NONE hits anyone but DEXTER. POTENTIAL hits DEXTER only once activated. DEXTER hits only
        // activated POTENTIAL.
        boolean allow = switch (A.role) {
            case NONE -> (V.role != Roles.DEXTER);
            case POTENTIAL -> (V.role == Roles.DEXTER) ? A.activated : true;
            case DEXTER -> (V.role == Roles.POTENTIAL && V.activated);
            default -> false;
        };
        if (!allow) {
            e.setCanceled(true);
            return;
        }

        // Knife damage has a floor of 6, plus 1 per knife kill. Example: 4 base with 3 kills gives
        // 9.
        if (A.role == Roles.DEXTER && a.getMainHandItem().is(ModItems.DEXTER_KNIFE.get())) {
            float base = e.getAmount();
            if (base < 6.0f) base = 6.0f;
            int extra = A.dexterKnifeKills; // 1 dmg por kill
            if (extra < 0) extra = 0;
            e.setAmount(base + extra);
        }
    }
}
