// Stand-in for Forge 52 (not on Maven Central): a registry entry that exists once its register has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() { return Objects.requireNonNull(value, "Registry Object not present"); }
}
