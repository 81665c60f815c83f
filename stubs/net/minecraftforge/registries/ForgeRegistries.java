// Stand-in for Forge 52 (not on Maven Central): the item registry, with the vanilla items the mod uses.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
        private final Map<ResourceLocation, Item> entries = new LinkedHashMap<>();

        @Override
        public void register(ResourceLocation key, Item value) { entries.put(key, value); }

        // An unknown id gives null, where Forge's item registry returns air.
        @Override
        public Item getValue(ResourceLocation key) { return entries.get(key); }

        @Override
        public ResourceLocation getKey(Item value) {
            return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    };

    static {
        ITEMS.register(ResourceLocation.withDefaultNamespace("air"), Items.AIR);
        ITEMS.register(ResourceLocation.withDefaultNamespace("compass"), Items.COMPASS);
    }
}
