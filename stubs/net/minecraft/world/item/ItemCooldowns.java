// Stand-in for Minecraft 1.21.1 (not on Maven Central): a player's item cooldowns, in ticks left.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraftforge.registries.ForgeRegistries;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new LinkedHashMap<>();

    public void addCooldown(Item item, int ticks) { cooldowns.put(item, ticks); }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }

    @Override
    public String toString() {
        return cooldowns.entrySet().stream()
                .map(e -> ForgeRegistries.ITEMS.getKey(e.getKey()) + " " + e.getValue()).collect(Collectors.joining(", "));
    }
}
