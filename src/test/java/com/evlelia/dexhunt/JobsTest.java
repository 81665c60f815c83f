/*
 * Plays whole game scenarios through the console: each test types join, role, kill, tick and use
 * lines, then checks the printed text with assertPrinted and count and reads state through c.data
 * and c.player. JUnit makes a new instance for each test method, so the field c gives every test a
 * fresh server.
 */
package com.evlelia.dexhunt;

import static com.evlelia.dexhunt.Console.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evlelia.dexhunt.registry.PlayerData;
import com.evlelia.dexhunt.util.Roles;

import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

/** One test a job of ../shared/JOBS.md (2 to 15), each typed at the stand-in server's console. */
class JobsTest {
    private final Console c = new Console();

    /**
     * Splitting on the quoted text with limit -1 keeps trailing empty pieces, so the number of
     * matches is the number of pieces minus one. For example, "a x b x" split on "x" gives "a ", "
     * b " and "", which is three pieces and two matches. Without -1 the trailing empty piece is
     * dropped and a match at the very end goes uncounted.
     */
    private static int count(String out, String part) { return out.split(java.util.regex.Pattern.quote(part), -1).length - 1; }

    @Test
    void job2DexterGetsTheTeamAndOneKit() {
        // The role is set twice so that the single knife and single syringe show that a repeat
        // assignment hands out no second kit.
        String out = c.run("join D", "/dexrole D dexter", "/dexrole D dexter", "show D");
        assertPrinted(out, "[Server] Set D -> DEXTER", "team dexhunt_dexter RED \"[DEXTER] \"");
        assertEquals(1, count(out, "dexhunt:syringe x1"));
        assertEquals(1, count(out, "dexhunt:dexter_knife x1"));
    }

    @Test
    void job3PotentialAndNoneClearTheCounters() {
        c.run("join P", "/dexrole P potential", "mobs P 20");
        // Assigning potential again after 20 mob kills must zero mobKills and clear activated, and
        // the none role below clears them too.
        assertPrinted(c.run("/dexrole P potential", "show P"), "team dexhunt_potential YELLOW \"[?] \"");
        assertEquals(0, c.data("P").mobKills);
        assertFalse(c.data("P").activated);
        c.run("mobs P 20");
        assertPrinted(c.run("/dexrole P none", "show P"), "| team none");
        assertEquals(Roles.NONE, c.data("P").role);
        assertEquals(0, c.data("P").mobKills);
    }

    @Test
    void job4ResetMakesAPotential() {
        String out = c.run("join P", "/dexrole P dexter", "/dexrole P reset", "show P");
        assertPrinted(out, "[Server] P reset to POTENTIAL", "team dexhunt_potential");
        assertEquals(Roles.POTENTIAL, c.data("P").role);
    }

    @Test
    void job5InfoShowsTheStoredData() {
        assertPrinted(c.run("join P", "/dexrole P potential", "mobs P 3", "/dexrole P info"),
                "[Server] P: role=POTENTIAL | playerKills=0 | mobKills=3 | activated=false | dexterKnifeKills=0");
    }

    @Test
    void job6DebugTogglesTheSyringeLine() {
        String off = c.run("join D", "join V", "/dexrole D dexter", "tick", "/dexdebug off", "use D V");
        // The test waits out the 900-tick cooldown first, so the second use fires and only the
        // debug switch differs between the two runs.
        String on = c.run("tick 900", "/dexdebug on", "use D V", "/dexdebug off");
        assertFalse(off.contains("The injection was given"), off);
        assertPrinted(on, "[Server] DexHunt debug: ON", "[D] action bar: [DexHunt] The injection was given.");
    }

    @Test
    void job7RefusalsChangeNothing() {
        // A leading D runs the line as player D, who is not an operator, and the permission check
        // then makes the command look unknown. Ghost is not a joined player, and /dexrole D stops
        // before any node that runs.
        String out = c.run("join D", "D /dexrole D dexter", "D /dexdebug on", "/dexrole Ghost dexter", "/dexrole D");
        assertPrinted(out, "[D] error: Unknown or incomplete command: dexrole D dexter",
                "[D] error: Unknown or incomplete command: dexdebug on",
                "[Server] error: No player was found", "[Server] error: Unknown or incomplete command: dexrole D");
        assertEquals(Roles.NONE, c.data("D").role);
        // Once D is an operator the same line succeeds, so the refusals above came from permission
        // alone.
        assertPrinted(c.run("op D", "D /dexrole D dexter"), "[D] Set D -> DEXTER");
    }

    @Test
    void job8SyringeWeakensTheVictimThenCoolsDown() {
        String out = c.run("join D", "join V", "join N", "/dexrole D dexter", "tick",
                "use D V", "use D V", "give N dexhunt:syringe", "use N V", "show V", "show D");
        // The 45s is the 900-tick cooldown at 20 ticks a second. V is injected once, then D meets
        // the cooldown and N is refused for not being Dexter.
        assertPrinted(out, "[V] title: You've been injected! | subtitle:",
                "[D] action bar: Syringe not ready yet… (45s)", "[N] action bar: Only Dexter can use this.",
                "effect minecraft:blindness amplifier 0 ticks 200", "effect minecraft:slowness amplifier 6 ticks 200",
                "effect minecraft:weakness amplifier 20 ticks 200", "cooldowns dexhunt:syringe 900");
        assertEquals(1, count(out, "title: You've been injected!"));
    }

    @Test
    void job9DexterHurtsOnlyActivatedPotentials() {
        c.run("join D", "join P", "/dexrole D dexter", "/dexrole P potential", "hit D P 5", "hit P D 5");
        assertEquals(20, c.player("P").getHealth());
        assertEquals(20, c.player("D").getHealth());
        // Before this point no hit landed in either direction. After 20 mob kills activate P, each
        // 5-point hit lands both ways: 20 - 5 = 15.
        c.run("mobs P 20", "hit D P 5", "hit P D 5");
        assertEquals(15, c.player("P").getHealth());
        assertEquals(15, c.player("D").getHealth());
    }

    @Test
    void job10KillsActivateAPotentialWhoGlowsEveryFiveKills() {
        String out = c.run("join D", "join K", "/dexrole D dexter", "/dexrole K potential", "mobs K 19");
        assertFalse(c.data("K").activated);
        // The 20th kill activates K and sets glowing for 100 ticks. After tick 50 there are 50
        // ticks left, kills 21 to 24 add nothing, and kill 25 sets 100 again, which gives exactly
        // two "ticks 100". D's compass for K appears only once.
        out = c.run("mobs K 1", "show K", "tick 50", "mobs K 4", "show K", "mobs K 1", "show K", "show D");
        assertPrinted(out, "[K] title: You are a Killer | subtitle:", "team dexhunt_killer DARK_RED \"[KILLER] \"",
                "effect minecraft:glowing amplifier 0 ticks 100", "effect minecraft:glowing amplifier 0 ticks 50",
                "slot 2: minecraft:compass x1 \"[KATİL] K\"");
        assertEquals(2, count(out, "ticks 100"), out);
        assertEquals(1, count(out, "\"[KATİL] K\""));
        assertEquals(25, c.data("K").mobKills);
    }

    @Test
    void job11KnifeKillStrengthensDexterAndMakesASpectator() {
        // P kills V first because the knife hit on P must land, and job 9 shows that Dexter hurts
        // a potential only after it is activated.
        c.run("join D", "join P", "join V", "join W", "/dexrole D dexter", "/dexrole P potential", "/dexrole V potential",
                "/dexrole W potential", "hit P V 20");
        String out = c.run("hold D 1", "hit D P 20", "show D", "show P");
        // Strength 1 is amplifier 0, and 1728000 ticks are 86400 seconds at 20 ticks a second.
        assertPrinted(out, "[D] action bar: Strength increased! Strength 1", "[world] dexhunt:blood_slide x1 \"Blood Slide: P\" at 0 64 0",
                "effect minecraft:strength amplifier 0 ticks 1728000", "| SPECTATOR |");
        assertFalse(out.contains("[KATİL] P"), out);
    }

    @Test
    void job9And11EachKnifeKillAddsToTheKnife() {
        c.run("join D", "join A", "join B", "join C", "/dexrole D dexter", "/dexrole A potential", "/dexrole B potential",
                "/dexrole C potential", "mobs A 20", "mobs B 20", "mobs C 20", "hold D 1");
        // Two knife kills give Strength 2, and a later 1-point hit then takes C from 20 health to
        // 12.
        assertPrinted(c.run("hit D A 20", "hit D B 20", "/dexrole D info", "hit D C 1"), "Strength 2", "dexterKnifeKills=2");
        assertEquals(12, c.player("C").getHealth());
    }

    @Test
    void job12DeadDexterKeepsHisSpecialsForTheRespawn() {
        c.run("join D", "join K", "/dexrole D dexter", "/dexrole K potential", "mobs K 20", "give D minecraft:compass");
        // On death only the compass drops, as a single [world] line, and D shows no effects.
        String out = c.run("die D", "show D");
        assertPrinted(out, "[world] minecraft:compass x1 at 0 64 0");
        assertFalse(out.contains("effect"), out);
        assertEquals(1, count(out, "[world]"));
        // On respawn the knife is back in slot 0, the syringe in slot 1 and the compass, still
        // aimed at K, in slot 2.
        out = c.run("respawn D", "show D");
        assertPrinted(out, "slot 0: dexhunt:dexter_knife x1", "slot 1: dexhunt:syringe x1", "slot 2: minecraft:compass x1 \"[KATİL] K\"");
        assertEquals(Roles.DEXTER, c.data("D").role);
    }

    @Test
    void job13CompassFollowsALiveTarget() {
        c.run("join D", "join K", "/dexrole D dexter", "/dexrole K potential", "mobs K 20", "move K 5 70 9");
        assertPrinted(c.run("tick 20", "show D"), "\"[KATİL] K\" lodestone minecraft:overworld 5 70 9");
        assertPrinted(c.run("move K 7 40 2 minecraft:the_nether", "tick 20", "show D"), "\"[KATİL] K\" lodestone minecraft:the_nether 7 40 2");
        // After K dies, moving K no longer moves the lodestone, which keeps K's last live spot in
        // the nether.
        assertPrinted(c.run("die K", "move K 1 1 1", "tick 20", "show D"), "\"[KATİL] K\" lodestone minecraft:the_nether 7 40 2");
    }

    @Test
    void job14EitherSideWinsAndTheRoundResets() {
        c.run("join D", "join P", "/dexrole D dexter", "/dexrole P potential", "mobs P 20", "give D dexhunt:blood_slide");
        // The knife kill of the only potential wins the round for Dexter. Afterwards the blood
        // slide given above is gone, nobody shows effects, P is dead and teamless, and D's role is
        // none.
        String out = c.run("hold D 1", "hit D P 20", "show D", "show P");
        assertPrinted(out, "[chat] Dexter won the round!", "[P] title: Dexter wins | subtitle:",
                "[D] Round over. Everything reset. Assign new roles with: /dexrole …", "slot 1: dexhunt:dexter_knife",
                "P at 0 64 0 minecraft:overworld | health 0.0 | alive false | SURVIVAL | team none");
        assertFalse(out.contains(": dexhunt:blood_slide") || out.contains("effect"), out);
        assertEquals(Roles.NONE, c.data("D").role);

        // In the second round P reaches 200 mob kills, which gives the Killers the win and strips
        // D's mod items and compass.
        out = c.run("/dexrole D dexter", "respawn P", "/dexrole P potential", "mobs P 200", "show D");
        assertPrinted(out, "[chat] The Killers won the round!", "[D] title: The Killers win | subtitle:");
        assertFalse(out.contains("dexhunt:") || out.contains("[KATİL]"), out);
        PlayerData p = c.data("P");
        assertEquals(Roles.NONE, p.role);
        assertEquals(0, p.mobKills);
    }

    @Test
    void job15LoginRestoresTheTeamAndQueuedItems() {
        c.run("join D", "/dexrole D dexter", "die D", "leave D");
        Scoreboard scoreboard = c.server.getScoreboard();
        // D is taken off the team directly on the scoreboard, so the team seen after login must
        // come from D's stored data.
        scoreboard.removePlayerFromTeam("D", scoreboard.getPlayersTeam("D"));
        String out = c.run("join D", "show D");
        assertPrinted(out, "team dexhunt_dexter");
        // At login the dead D gets the team back but no kit; the knife and syringe come only with
        // the respawn.
        assertFalse(out.contains("dexhunt:dexter_knife"), out);
        assertPrinted(c.run("respawn D", "show D"), "slot 0: dexhunt:dexter_knife x1", "slot 1: dexhunt:syringe x1");
    }
}
