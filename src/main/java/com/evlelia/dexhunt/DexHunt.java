/*
 * Mod entry point. The constructor attaches the item registry to the mod event bus. It also puts
 * the kill, damage and login handlers and this instance on the Forge game bus, so that command
 * registration reaches onRegisterCommands.
 */
package com.evlelia.dexhunt;

import com.evlelia.dexhunt.command.SetRoleCommand;
import com.evlelia.dexhunt.events.DamageRules;
import com.evlelia.dexhunt.events.KillTracker;
import com.evlelia.dexhunt.events.LoginSync;
import com.evlelia.dexhunt.registry.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DexHunt.MOD_ID)
public class DexHunt {
    public static final String MOD_ID = "dexhunt";

    /**
     * Runtime switch set by the /dexdebug command; it is not final, so readers see whatever value
     * the last command stored.
     */
    public static boolean DEBUG = false;

    public DexHunt() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.REGISTER.register(bus);

        MinecraftForge.EVENT_BUS.register(new KillTracker());
        MinecraftForge.EVENT_BUS.register(new DamageRules());
        MinecraftForge.EVENT_BUS.register(new LoginSync());
        // Registering this instance is what lets onRegisterCommands receive RegisterCommandsEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent e) {
        SetRoleCommand.register(e.getDispatcher());
    }
}
