// Stand-in for Minecraft 1.21.1 (not on Maven Central): a player's profile, inventory and item cooldowns.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile.getId());
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public Inventory getInventory() { return inventory; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    @Override
    public String getScoreboardName() { return gameProfile.getName(); }

    @Override
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /**
     * Ignores includeThrowerName and just spawns the stack; Minecraft instead tosses it forward
     * from the player.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { spawnAtLocation(stack); }

    public abstract void displayClientMessage(Component message, boolean actionBar);

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    /**
     * Drops everything regardless of the keepInventory game rule, which Minecraft checks first.
     */
    @Override
    protected void dropEquipment() { inventory.dropAll(); }
}
