// Stand-in for Minecraft 1.21.1 (not on Maven Central): who runs a command; feedback is printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final String textName;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(String textName, int permissionLevel, MinecraftServer server) {
        this.textName = textName;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public MinecraftServer getServer() { return server; }

    /**
     * Prints and ignores allowLogging; Minecraft messages the source and, when allowed, informs
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        System.out.println("[" + textName + "] " + ChatFormatting.stripFormatting(message.get().getString()));
    }

    public void sendFailure(Component message) {
        System.out.println("[" + textName + "] error: " + ChatFormatting.stripFormatting(message.getString()));
    }
}
