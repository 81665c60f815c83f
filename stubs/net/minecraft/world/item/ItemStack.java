// Stand-in for Minecraft 1.21.1 (not on Maven Central): a stack of items with data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public boolean is(Item item) { return getItem() == item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    /**
     * Returns the item's default and ignores any max stack size component on the stack, which
     * Minecraft reads instead.
     */
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

    /**
     * Stacks start with no components, so get gives null where Minecraft returns the item's
     * default component.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    /** Item id, count, custom name and lodestone target, as the stand-in server prints a stack. */
    @Override
    public String toString() {
        Component name = get(DataComponents.CUSTOM_NAME);
        LodestoneTracker tracker = get(DataComponents.LODESTONE_TRACKER);
        return ForgeRegistries.ITEMS.getKey(getItem()) + " x" + getCount() + (name == null ? "" : " \"" + name.getString() + "\"")
                + (tracker == null ? "" : " lodestone " + tracker.target().map(p -> p.dimension().location() + " " + p.pos()).orElse("none"));
    }
}
