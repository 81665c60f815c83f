// Stand-in for Minecraft 1.21.1 (not on Maven Central): a registry entry.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }
}
