// Stand-in for Minecraft 1.21.1 (not on Maven Central): the status effects the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness");
    public static final Holder<MobEffect> DAMAGE_BOOST = register("strength");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> GLOWING = register("glowing");

    private MobEffects() {}

    /**
     * Makes direct holders; Minecraft's are registry references.
     */
    private static Holder<MobEffect> register(String name) { return Holder.direct(new MobEffect("minecraft:" + name)); }
}
