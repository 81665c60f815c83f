/*
 * Builds two operator commands (permission level 2) on the Brigadier dispatcher: /dexrole picks a
 * player and then a role, a reset or an info readout, and /dexdebug toggles DexHunt.DEBUG. Role
 * changes first call KillTracker.resetGameFlag, then edit the player's PlayerData and save it.
 * Only after the save do they refresh the role visuals and hand out role items, so the visuals
 * follow the stored state.
 */
package com.evlelia.dexhunt.command;

import com.evlelia.dexhunt.DexHunt;
import com.evlelia.dexhunt.events.KillTracker;
import com.evlelia.dexhunt.registry.ModItems;
import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.RoleVisuals;
import com.evlelia.dexhunt.util.Roles;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SetRoleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // Each role literal sits under the player argument, giving /dexrole <player>
        // <dexter|potential|none|reset|info>; every branch returns 1 as the Brigadier success
        // count.
        d.register(Commands.literal("dexrole")
                .requires(src -> src.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.literal("dexter")
                                .executes(ctx -> set(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), Roles.DEXTER)))
                        .then(Commands.literal("potential")
                                .executes(ctx -> set(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), Roles.POTENTIAL)))
                        .then(Commands.literal("none")
                                .executes(ctx -> set(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), Roles.NONE)))
                        .then(Commands.literal("reset")
                                .executes(ctx -> reset(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"))))
                        .then(Commands.literal("info")
                                .executes(ctx -> info(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"))))
                )
        );

        d.register(Commands.literal("dexdebug")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("on").executes(ctx -> {
                    DexHunt.DEBUG = true;
                    // Passing true lets the confirmation also reach other operators and the server
                    // log, unlike the info reply, which passes false and goes only to the sender.
                    ctx.getSource().sendSuccess(() -> net.minecraft.network.chat.Component.literal("DexHunt debug: ON"), true);
                    return 1;
                }))
                .then(Commands.literal("off").executes(ctx -> {
                    DexHunt.DEBUG = false;
                    ctx.getSource().sendSuccess(() -> net.minecraft.network.chat.Component.literal("DexHunt debug: OFF"), true);
                    return 1;
                }))
        );
    }

    /**
     * What gets cleared depends on the target role. POTENTIAL and NONE wipe both kill counters and
     * activation, and any role other than DEXTER also drops knife kills. A DEXTER keeps every
     * counter, so promoting a player with 3 mob kills leaves mobKills at 3.
     */
    private static int set(CommandSourceStack src, ServerPlayer p, Roles r) {
        KillTracker.resetGameFlag();

        PlayerData pd = PlayerData.of(p);
        pd.role = r;

        if (r == Roles.POTENTIAL || r == Roles.NONE) {
            pd.playerKills = 0;
            pd.mobKills = 0;
            pd.activated = false;
        }
        if (r != Roles.DEXTER) {
            pd.dexterKnifeKills = 0;
        }

        PlayerData.save(p, pd);

        // POTENTIAL has its own visuals call with false; every other role goes through the generic
        // apply.
        if (r == Roles.POTENTIAL) {
            RoleVisuals.applyPotential(p, false);
        } else {
            RoleVisuals.apply(p, r);
        }

        if (r == Roles.DEXTER) {
            // Items are added only when absent, so re-running the command on an existing DEXTER
            // does not hand out duplicates.
            giveIfMissing(p, new ItemStack(ModItems.SYRINGE.get()));
            giveIfMissing(p, new ItemStack(ModItems.DEXTER_KNIFE.get()));
        }

        src.sendSuccess(() -> net.minecraft.network.chat.Component.literal(
                "Set " + p.getGameProfile().getName() + " -> " + r.name()), true);
        return 1;
    }

    /**
     * Leaves the stored data exactly as set with POTENTIAL would, with all four fields cleared,
     * but reports a different message.
     */
    private static int reset(CommandSourceStack src, ServerPlayer p) {
        KillTracker.resetGameFlag();

        PlayerData pd = PlayerData.of(p);
        pd.role = Roles.POTENTIAL;
        pd.playerKills = 0;
        pd.mobKills = 0;
        pd.activated = false;
        pd.dexterKnifeKills = 0;
        PlayerData.save(p, pd);

        RoleVisuals.applyPotential(p, false);

        src.sendSuccess(() -> net.minecraft.network.chat.Component.literal(
                p.getGameProfile().getName() + " reset to POTENTIAL"), true);
        return 1;
    }

    private static int info(CommandSourceStack src, ServerPlayer p) {
        PlayerData pd = PlayerData.of(p);
        src.sendSuccess(() -> net.minecraft.network.chat.Component.literal(
                p.getGameProfile().getName() + ": role=" + pd.role.name()
                        + " | playerKills=" + pd.playerKills
                        + " | mobKills=" + pd.mobKills
                        + " | activated=" + pd.activated
                        + " | dexterKnifeKills=" + pd.dexterKnifeKills
        ), false);
        return 1;
    }

    /**
     * Searches only the main inventory list and matches item and components but not count, so a
     * copy held in the offhand or armor slots is not seen and another one is given.
     */
    private static void giveIfMissing(ServerPlayer p, ItemStack stack) {
        boolean has = p.getInventory().items.stream()
                .anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack));
        if (!has) p.addItem(stack);
    }
}
