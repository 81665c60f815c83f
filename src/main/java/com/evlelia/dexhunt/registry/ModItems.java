/*
 * Declares the mod's three items on a deferred item register keyed by the mod id, so each item
 * object is built by its supplier when registration runs. The syringe stacks to one; the other two
 * use default properties.
 */
package com.evlelia.dexhunt.registry;

import com.evlelia.dexhunt.DexHunt;
import com.evlelia.dexhunt.item.SyringeItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Öğeler */
public class ModItems {
    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, DexHunt.MOD_ID);

    public static final RegistryObject<Item> SYRINGE =
            REGISTER.register("syringe", () -> new SyringeItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> BLOOD_SLIDE =
            REGISTER.register("blood_slide", () -> new Item(new Item.Properties()));

    /**
     * An iron-tier sword built with default properties and no extra attack settings.
     */
    public static final RegistryObject<Item> DEXTER_KNIFE =
            REGISTER.register("dexter_knife", () ->
                    new SwordItem(Tiers.IRON,  new Item.Properties()));
}
