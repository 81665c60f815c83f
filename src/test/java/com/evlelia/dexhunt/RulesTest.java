/*
 * Checks one at a time the rules the console jobs depend on: PlayerData save and load, reading a
 * target from a compass name, who may hurt whom, the last tick of the syringe cooldown, and when
 * Dexter wins. Each case that plays the game builds its own Console, so no state carries over
 * between cases.
 */
package com.evlelia.dexhunt;

import static com.evlelia.dexhunt.Console.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.CompassUtil;
import com.evlelia.dexhunt.util.Roles;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, where a fault would hide. */
class RulesTest {
    @Test
    void playerDataRoundTripsAndDefaultsMissingKeys() {
        PlayerData pd = new PlayerData();
        pd.role = Roles.DEXTER;
        pd.playerKills = 1;
        pd.mobKills = 2;
        pd.activated = true;
        pd.lastSyringeUseTick = 3L;
        pd.dexterKnifeKills = 4;
        pd.restoreDexKnifeCount = 5;
        pd.restoreSyringeCount = 6;
        pd.restoreCompassTargets.add("K");
        pd.eliminatedByDexter = true;
        CompoundTag tag = new CompoundTag();
        pd.save(tag);
        PlayerData back = new PlayerData();
        back.load(tag);
        // All ten fields go in one list so that a single assertion shows every field that did not
        // survive the round trip.
        assertEquals(List.of(Roles.DEXTER, 1, 2, true, 3L, 4, 5, 6, List.of("K"), true), List.of(back.role, back.playerKills,
                back.mobKills, back.activated, back.lastSyringeUseTick, back.dexterKnifeKills, back.restoreDexKnifeCount,
                back.restoreSyringeCount, back.restoreCompassTargets, back.eliminatedByDexter));

        // Loading an empty tag resets the counters, the flag and the target list, but the role
        // keeps its earlier DEXTER value.
        back.load(new CompoundTag());
        assertEquals(List.of(Roles.DEXTER, 0, false, List.of()), List.of(back.role, back.mobKills, back.activated, back.restoreCompassTargets));

        tag.putString("role", "KILLER");
        // A role name that matches no Roles constant makes load throw rather than fall back to a
        // default.
        assertThrows(IllegalArgumentException.class, () -> back.load(tag));
    }

    private static String target(String customName) {
        ItemStack compass = new ItemStack(Items.COMPASS);
        if (customName != null) compass.set(DataComponents.CUSTOM_NAME, Component.literal(customName));
        return CompassUtil.extractTargetName(compass);
    }

    @Test
    void compassTargetNameNeedsAPrefix() {
        assertEquals("Steve", target("[KILLER] Steve"));
        assertEquals("Steve", target("[KATİL] Steve"));
        // The prefix must end in a space. An empty name after it gives "", while a missing space
        // or no custom name gives null.
        assertEquals("", target("[KILLER] "));
        assertNull(target("[KILLER]Steve"));
        assertNull(target(null));
    }

    /** Rows are attackers, columns victims, in the order none, potential, activated potential, dexter. */
    @Test
    void damageRuleMatrix() {
        String[] roles = {"none", "potential", "active", "dexter"};
        // Row a, character v: '+' means a 1-point hit lands, taking V from 20 health to 19. So the
        // dexter row "--+-" hurts only an activated potential.
        String[] allowed = {"+++-", "+++-", "++++", "--+-"};
        for (int a = 0; a < roles.length; a++) {
            for (int v = 0; v < roles.length; v++) {
                Console c = new Console();
                c.run("join A", "join V");
                c.run(role("A", roles[a]));
                c.run(role("V", roles[v]));
                c.run("hit A V 1");
                assertEquals(allowed[a].charAt(v) == '+' ? 19 : 20, c.player("V").getHealth(), roles[a] + " hits " + roles[v]);
            }
        }
        Console c = new Console();
        c.run("join A", "join V");
        // Both players have no role, and Weakness goes from amplifier 3 to 4. V ends at 19, so
        // exactly one of the two 1-point hits took health.
        c.player("A").addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 3, false, true));
        c.run("hit A V 1");
        c.player("A").addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 4, false, true));
        c.run("hit A V 1");
        assertEquals(19, c.player("V").getHealth());
    }

    private static String[] role(String name, String role) {
        // "active" is not a /dexrole word; it is a potential given 20 mob kills, the count that
        // activates one.
        return role.equals("active") ? new String[] {"/dexrole " + name + " potential", "mobs " + name + " 20"}
                : new String[] {"/dexrole " + name + " " + role};
    }

    @Test
    void syringeIsReadyAfterExactly900Ticks() {
        Console c = new Console();
        c.run("join D", "join V", "/dexrole D dexter", "tick", "use D V");
        // After one use and 899 ticks, 1 tick of cooldown remains and shows as 0s, so the seconds
        // round down. One more tick reaches 900 and the use fires.
        assertPrinted(c.run("tick 899", "use D V"), "[D] action bar: Syringe not ready yet… (0s)");
        assertPrinted(c.run("tick", "use D V"), "[V] title: You've been injected!");
    }

    @Test
    void dexterWinsOnlyWhenHeKilledEveryPotential() {
        Console c = new Console();
        c.run("join D", "join P", "join Q", "/dexrole D dexter", "/dexrole P potential", "/dexrole Q potential", "mobs P 20", "mobs Q 20");
        String out = c.run("hold D 1", "hit D P 20");
        assertFalse(out.contains("won"), out);
        // Q becomes a spectator without a knife kill, and killing P again still brings no win, so
        // Dexter must have killed every potential himself.
        c.player("Q").setGameMode(GameType.SPECTATOR);
        out = c.run("respawn P", "hit D P 20");
        assertFalse(out.contains("won"), out);
        assertEquals(Roles.DEXTER, c.data("D").role);
    }
}
