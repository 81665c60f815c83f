// Stand-in for Forge 52's event bus (not on Maven Central).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** An object binds its non-static @SubscribeEvent methods, a Class its static ones. */
    void register(Object target);

    /** Returns true when a listener canceled the event. */
    boolean post(Event event);
}
