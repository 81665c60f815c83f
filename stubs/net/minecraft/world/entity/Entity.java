// Stand-in for Minecraft 1.21.1 (not on Maven Central): an entity with its dimension, position, UUID and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public abstract class Entity {
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    private ServerLevel level;
    private double x;
    private double y = 64;
    private double z;

    protected Entity(ServerLevel level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }

    public MinecraftServer getServer() { return level.getServer(); }

    public UUID getUUID() { return uuid; }

    public CompoundTag getPersistentData() { return persistentData; }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void teleportTo(ServerLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Scoreboard getScoreboard() { return level.getScoreboard(); }

    public String getScoreboardName() { return uuid.toString(); }

    /**
     * Always true here; Minecraft's Entity returns false once the entity has been removed.
     */
    public boolean isAlive() { return true; }

    public boolean isSpectator() { return false; }

    /** The stack falls into the world where this entity stands. */
    public void spawnAtLocation(ItemStack stack) { System.out.println("[world] " + stack + " at " + blockPosition()); }
}
