/*
 * Handles a Dexter-only item that, when used on another player on the server, applies blindness,
 * slowness and weakness for a fixed time and then locks itself behind a cooldown. The cooldown is
 * kept twice: as a game-time tick in PlayerData, read and written back through PlayerData.of and
 * PlayerData.save, and as the vanilla item cooldown on the user.
 */
package com.evlelia.dexhunt.item;

import com.evlelia.dexhunt.DexHunt;
import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.Hud;
import com.evlelia.dexhunt.util.Roles;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SyringeItem extends Item {
    /**
     * 900 ticks is 45 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 900;

    public SyringeItem(Properties props) { super(props); }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity target, InteractionHand hand) {
        // Only the server applies effects and saves data, so the client side just passes.
        if (user.level().isClientSide) return InteractionResult.PASS;
        if (!(target instanceof Player victim)) return InteractionResult.PASS;
        ServerPlayer sp = (ServerPlayer) user;
        PlayerData pd = PlayerData.of(sp);
        if (pd.role != Roles.DEXTER) {
            sp.displayClientMessage(Component.literal("§cOnly Dexter can use this."), true);
            return InteractionResult.FAIL;
        }
        long now = sp.serverLevel().getGameTime();
        // A stored tick later than the current game time cannot be a real past use, so it is reset
        // and the cooldown counts as elapsed.
        if (pd.lastSyringeUseTick > now) {
            pd.lastSyringeUseTick = 0L;
        }
        // A value of 0 or below means never used and yields exactly COOLDOWN_TICKS, which passes
        // the check. With now 1000 and last use 400, since is 600, leaving 300 ticks, shown as
        // 15s.
        long since = pd.lastSyringeUseTick <= 0 ? COOLDOWN_TICKS : (now - pd.lastSyringeUseTick);
        if (since < COOLDOWN_TICKS) {
            // Integer division rounds down, so 310 ticks left also shows 15s.
            int remainSec = (int) ((COOLDOWN_TICKS - since) / 20L);
            sp.displayClientMessage(Component.literal("§eSyringe not ready yet… §7(" + remainSec + "s)"), true);
            return InteractionResult.FAIL;
        }
        // 200 ticks gives each effect 10 seconds.
        int dur = 200;
        victim.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, dur, 0, false, true));
        victim.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, 6, false, true));
        victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, dur, 20, false, true));
        if (victim instanceof ServerPlayer vsp) {
            Hud.title(vsp, Component.translatable("dexhunt.title.syringe_hit"), Component.translatable("dexhunt.subtitle.syringe_hit"), 10, 40, 10);
        }
        // PlayerData.of returns a fresh copy built from NBT, so the new tick is lost unless save
        // is called.
        pd.lastSyringeUseTick = now;
        PlayerData.save(sp, pd);
        sp.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        if (DexHunt.DEBUG) {
            sp.displayClientMessage(Component.literal("[DexHunt] The injection was given."), true);
        }
        // Only the server reaches this line, so this returns the server-side success result.
        return InteractionResult.sidedSuccess(user.level().isClientSide);
    }
}
