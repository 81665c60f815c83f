/*
 * Loads the mods, builds a MinecraftServer with a Main console over it, then feeds typed lines to
 * Main.run while capturing standard output, so tests can read both the printed text and each
 * player's state by name.
 */
package com.evlelia.dexhunt;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlelia.dexhunt.registry.PlayerData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** The stand-in server, started as the README's start command does, driven by console lines. */
final class Console {
    final MinecraftServer server;
    private final Main main;

    Console() {
        try {
            ModLoader.loadMods();
        } catch (Exception e) {
            // Rethrown unchecked so that new Console() can sit in field initializers and in test
            // bodies that declare no checked exceptions.
            throw new IllegalStateException(e);
        }
        server = new MinecraftServer();
        main = new Main(server);
    }

    /** Runs the lines as typed and returns what the console printed. */
    String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Encoded as UTF-8 to match the decoding below, so the İ in [KATİL] and the ellipsis
        // survive the capture.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) main.run(line);
        } finally {
            // Restored in finally so that a line that throws does not leave later output captured.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer player(String name) { return server.getPlayerList().getPlayerByName(name); }

    PlayerData data(String name) { return PlayerData.of(player(name)); }

    static void assertPrinted(String out, String... expected) {
        // Checks only that each line appears somewhere, not its order or how often, which is why
        // JobsTest counts occurrences itself.
        for (String line : expected) assertTrue(out.contains(line), "expected \"" + line + "\" in:\n" + out);
    }
}
