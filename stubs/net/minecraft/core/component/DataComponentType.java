// Stand-in for Minecraft 1.21.1 (not on Maven Central): the key of an item stack's data component.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
