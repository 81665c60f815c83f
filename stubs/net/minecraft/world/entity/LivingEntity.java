// Stand-in for Minecraft 1.21.1 (not on Maven Central): an entity with health and effects, hurt and killed through Forge's events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20;

    protected LivingEntity(ServerLevel level, UUID uuid) { super(level, uuid); }

    public float getHealth() { return health; }

    @Override
    public boolean isAlive() { return health > 0; }

    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    /** A stronger effect, or an equal one with more ticks left, is kept. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() > effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeAllEffects() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    /** Effects lose a tick and end at 0. */
    public void tick() {
        effects.replaceAll((k, e) -> new MobEffectInstance(k, e.getDuration() - 1, e.getAmplifier(), false, true));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }

    /** LivingHurtEvent may cancel or change the damage; at 0 health the entity dies. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        health = Math.max(0, health - event.getAmount());
        if (health == 0) die(source);
        return true;
    }

    /** LivingDeathEvent first, then whatever the entity still carries drops. */
    public void die(DamageSource source) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) dropEquipment();
    }

    protected void dropEquipment() {}
}
