/*
 * Once per server tick, a static counter advances, and on every twentieth tick each online player
 * whose stored role is DEXTER has their compasses refreshed through CompassUtil. Exceptions are
 * caught per player and around the whole handler, so a failing player or a missing server only
 * skips that pass.
 */
package com.evlelia.dexhunt.events;

import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.CompassUtil;
import com.evlelia.dexhunt.util.Roles;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class TrackingUpdates {
    private static int tick = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        try {
            // Server tick events fire in both START and END phases, so filtering to END advances
            // the counter once per tick.
            if (e.phase != TickEvent.Phase.END) return;
            // Update Dexter-owned compasses every ~1s (20 ticks)
            if (++tick % 20 != 0) return;
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) return; // client-side or not ready
            for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
                try {
                    // The role is read fresh from PlayerData each pass, so role changes take
                    // effect by the next refresh.
                    if (PlayerData.of(sp).role == Roles.DEXTER) {
                        CompassUtil.updateDexterCompasses(sp);
                    }
                } catch (Throwable ignored) {
                    // guard per player to avoid cascading failures
                }
            }
        } catch (Throwable ignored) {
            // never let tracking crash the tick
        }
    }
}
