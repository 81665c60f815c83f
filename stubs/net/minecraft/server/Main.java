// Stand-in for the Minecraft dedicated server: loads the mod as Forge does, starts the server, then takes one console line at a time from standard input (the lines are in ../shared/JOBS.md).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft's Main, which parses launch options and starts a dedicated server whose console
 * runs each line as a command, this reads script lines until end of input. A line starting with /
 * runs as a server command, a name followed by / runs as that player, and any other first word
 * must be one of the verbs in the switch below.
 */
public class Main {
    private final MinecraftServer server;
    /** Every player who has joined, online or not, with its data and inventory. */
    private final Map<String, ServerPlayer> known = new HashMap<>();

    public Main(MinecraftServer server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        Main console = new Main(new MinecraftServer());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) console.run(line);
    }

    /** Runs one line; a line it cannot read is answered with an error, and the console goes on. */
    public void run(String line) {
        try {
            handle(line.trim());
        } catch (IndexOutOfBoundsException e) {
            System.out.println("[console] error: incomplete line: " + line);
        } catch (IllegalArgumentException e) {
            System.out.println("[console] error: " + e.getMessage());
        }
    }

    private void handle(String line) {
        String[] w = line.split(" +");
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
            return;
        }
        if (w.length > 1 && w[1].startsWith("/")) {
            server.getCommands().performPrefixedCommand(online(w[0]).createCommandSourceStack(), line.substring(line.indexOf('/')));
            return;
        }
        switch (w[0]) {
            case "join" -> {
                if (server.getPlayerList().getPlayerByName(w[1]) != null) throw new IllegalArgumentException(w[1] + " is online already");
                server.getPlayerList().placeNewPlayer(known.computeIfAbsent(w[1], name -> new ServerPlayer(server, server.overworld(),
                        new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name))));
            }
            case "leave" -> server.getPlayerList().remove(online(w[1]));
            case "op" -> server.getPlayerList().op(online(w[1]).getGameProfile());
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(w[2]));
                if (item == null || item == Items.AIR) throw new IllegalArgumentException("Unknown item: " + w[2]);
                online(w[1]).addItem(new ItemStack(item, w.length > 3 ? Integer.parseInt(w[3]) : 1));
            }
            case "hold" -> {
                int slot = Integer.parseInt(w[2]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("A hotbar slot is 0-8: " + slot);
                online(w[1]).getInventory().selected = slot;
            }
            case "use" -> {
                ServerPlayer player = online(w[1]);
                ItemStack stack = player.getMainHandItem();
                stack.getItem().interactLivingEntity(stack, player, online(w[2]), InteractionHand.MAIN_HAND);
            }
            case "hit" -> {
                ServerPlayer player = online(w[1]);
                float amount = Float.parseFloat(w[3]);
                (w[2].equals("mob") ? mob(player) : online(w[2])).hurt(new DamageSource(player), amount);
            }
            case "mobs" -> {
                ServerPlayer player = online(w[1]);
                for (int i = Integer.parseInt(w[2]); i > 0; i--) mob(player).die(new DamageSource(player));
            }
            case "die" -> online(w[1]).hurt(new DamageSource(null), Float.MAX_VALUE);
            case "respawn" -> {
                ServerPlayer player = online(w[1]);
                if (player.isAlive()) throw new IllegalArgumentException(w[1] + " is not dead");
                known.put(w[1], server.getPlayerList().respawn(player));
            }
            case "move" -> online(w[1]).teleportTo(level(w.length > 5 ? w[5] : "minecraft:overworld"),
                    Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tickServer();
            }
            case "show" -> show(online(w[1]));
            default -> throw new IllegalArgumentException("Unknown line: " + line);
        }
    }

    private ServerPlayer online(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("No player online named " + name);
        return player;
    }

    private ServerLevel level(String dimension) {
        for (ServerLevel level : server.getAllLevels()) if (level.dimension().location().toString().equals(dimension)) return level;
        throw new IllegalArgumentException("Unknown dimension: " + dimension);
    }

    /** A new mob where the player stands. */
    private static LivingEntity mob(ServerPlayer player) {
        return new LivingEntity(player.serverLevel(), UUID.randomUUID()) {};
    }

    private void show(ServerPlayer p) {
        String name = "[show] " + p.getScoreboardName() + " ";
        PlayerTeam team = server.getScoreboard().getPlayersTeam(p.getScoreboardName());
        System.out.println(name + "at " + p.blockPosition() + " " + p.level().dimension().location() + " | health " + p.getHealth()
                + " | alive " + p.isAlive() + " | " + p.gameMode.getGameModeForPlayer() + " | team "
                + (team == null ? "none" : team.getName() + " " + team.getColor() + " \"" + team.getPlayerPrefix().getString() + "\""));
        p.getActiveEffects().forEach(effect -> System.out.println(name + "effect " + effect));
        Inventory inventory = p.getInventory();
        List<ItemStack> slots = new ArrayList<>(inventory.items);
        slots.addAll(inventory.armor);
        slots.addAll(inventory.offhand);
        for (int i = 0; i < slots.size(); i++) if (!slots.get(i).isEmpty()) System.out.println(name + "slot " + i + ": " + slots.get(i));
        String cooldowns = p.getCooldowns().toString();
        if (!cooldowns.isEmpty()) System.out.println(name + "cooldowns " + cooldowns);
    }
}
