// Stand-in for Minecraft 1.21.1 (not on Maven Central): the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, RED, YELLOW;

    /** Drops the section-sign codes that a client turns into colours. */
    public static String stripFormatting(String text) { return text == null ? null : text.replaceAll("§.", ""); }
}
