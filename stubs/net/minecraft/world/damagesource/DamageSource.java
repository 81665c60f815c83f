// Stand-in for Minecraft 1.21.1 (not on Maven Central): where damage comes from.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    /** entity is null for damage that no one dealt. */
    public DamageSource(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
