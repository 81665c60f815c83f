/*
 * Loads the mods and builds a server, then checks that the registry holds the very items ModItems
 * hands out, that the syringe stacks to one, that the knife is a sword, and which root commands
 * exist.
 */
package com.evlelia.dexhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.evlelia.dexhunt.registry.ModItems;
import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id)); }

    @Test
    void theLoaderBuildsTheModWithItsItemsAndCommands() throws Exception {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();

        assertSame(ModItems.SYRINGE.get(), item("dexhunt:syringe"));
        assertEquals(1, item("dexhunt:syringe").getDefaultMaxStackSize());
        assertSame(ModItems.BLOOD_SLIDE.get(), item("dexhunt:blood_slide"));
        assertInstanceOf(SwordItem.class, item("dexhunt:dexter_knife"));
        // List equality needs both commands, in registration order, with no other root command.
        assertEquals(List.of("dexrole", "dexdebug"), server.getCommands().getDispatcher().getRoot().getArguments()
                .stream().map(ArgumentBuilder::getName).toList());
    }
}
