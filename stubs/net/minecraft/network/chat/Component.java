// Stand-in for Minecraft 1.21.1 (not on Maven Central): chat text, plain or translatable.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a client shows it; a translatable key is looked up in the lang files. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, null); }
}
