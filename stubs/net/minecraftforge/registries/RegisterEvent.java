// Stand-in for Forge 52 (not on Maven Central): posted on a mod's bus when registries take their entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
