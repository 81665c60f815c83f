/*
 * Filters player-versus-player damage on the server. A hit is cancelled when the attacker has
 * strong Weakness or when the attacker's role may not harm the victim's role. A DEXTER holding the
 * knife has the hit raised by their knife kill count, and damage involving any non-player is left
 * alone.
 */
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
        if (!(e.getSource().getEntity() instanceof Player attacker)) return;
        if (!(e.getEntity() instanceof Player victim)) return;

        if (attacker.level().isClientSide()) return;

        ServerPlayer a = (ServerPlayer) attacker;
        ServerPlayer v = (ServerPlayer) victim;
        PlayerData apd = PlayerData.of(a);
        PlayerData vpd = PlayerData.of(v);

        MobEffectInstance weak = a.getEffect(MobEffects.WEAKNESS);
        // Amplifier 4 is Weakness V; at that level or above the attacker cannot hurt any player,
        // whatever the roles.
        if (weak != null && weak.getAmplifier() >= 4) {
            e.setCanceled(true);
            return;
        }

        // NONE hits anyone but a DEXTER; POTENTIAL hits anyone, though a DEXTER only once
        // activated; DEXTER hits only activated POTENTIAL players.
        boolean allow = switch (apd.role) {
            case NONE -> (vpd.role != Roles.DEXTER);
            case POTENTIAL -> (vpd.role == Roles.DEXTER) ? apd.activated : true;
            case DEXTER -> (vpd.role == Roles.POTENTIAL && vpd.activated);
            default -> false;
        };
        if (!allow) {
            e.setCanceled(true);
            return;
        }

        if (apd.role == Roles.DEXTER && a.getMainHandItem().is(ModItems.DEXTER_KNIFE.get())) {
            float base = e.getAmount();
            // The hit is raised to at least 6 before the bonus: a 4 damage swing with 3 knife
            // kills becomes 6 + 3 = 9, and an 8 damage swing becomes 11.
            if (base < 6.0f) base = 6.0f;
            int extra = apd.dexterKnifeKills; // 1 dmg por kill
            if (extra < 0) extra = 0;
            e.setAmount(base + extra);
        }
    }
}
