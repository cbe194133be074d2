/*
 * Drives the Fabric build of the mod through FabricHost's act command lines, with the host and its
 * players persisting across tests. Feed counts are read from LetYourFriendEatingMain by the
 * player's method_5667 value alone, with no world argument. A refused use prints only "result:
 * PASS".
 */
package th.valvitra.letyourfriendeating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.FabricHost;

/** Runs the mod in the Fabric host stand-in, started once: each test feeds players of its own. */
class LetYourFriendEatingMainTest {
    static FabricHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new FabricHost();
    }

    static List<String> run(String line) {
        return host.act(line);
    }

    static class_3222 player(String name) {
        return host.player(name);
    }

    static int fed(String name) {
        return LetYourFriendEatingMain.getFeedCount(player(name).method_5667());
    }

    @Test
    void feedingAFriendGivesHimTheFoodAndCountsIt() {
        run("give Alex bread 3");
        run("hunger Steve 6");
        List<String> out = run("use Alex Steve");
        assertEquals("result: SUCCESS", out.get(0));
        assertEquals(11, player("Steve").hunger.foodLevel);
        assertEquals(11.0F, player("Steve").hunger.saturation);
        assertTrue(out.contains("sound entity.player.burp at Steve"));
        assertTrue(out.stream().anyMatch(line -> line.startsWith("particles happy_villager x5")));
        assertEquals("bread x2", player("Alex").hands[0].toString());
        assertEquals(1, fed("Steve"));
    }

    @Test
    void aRefusedFeedWithinTheCooldownDoesNotMoveItsStamp() throws Exception {
        run("give Ann bread 3");
        run("hunger Ben 2");
        assertEquals("result: SUCCESS", run("use Ann Ben").get(0));
        Thread.sleep(300);
        assertEquals(List.of("result: PASS"), run("use Ann Ben"));
        Thread.sleep(250);
        // Refused at 300 ms, so the cooldown exceeds 300 ms; success only 250 ms after the refusal
        // is possible only if that refusal left the stamp where it was.
        assertEquals("result: SUCCESS", run("use Ann Ben").get(0));
    }

    @Test
    void statsTellHowOftenAPlayerWasFed() {
        run("give Eve bread 2");
        run("hunger Fay 0");
        run("use Eve Fay");
        assertEquals(List.of("Fay reads: You have been fed 1 time(s)."), run("Fay /feedfriend stats"));
        assertEquals(List.of("Eve reads: Fay has been fed 1 time(s)."), run("Eve /feedfriend stats Fay"));
        assertEquals(List.of("error: No player was found"), run("Eve /feedfriend stats Nobody"));
    }

    @Test
    void toggleStopsAndResumesFeeding() {
        run("give Gus bread 3");
        run("hunger Hal 0");
        // Hal is not op.
        assertTrue(run("Hal /feedfriend toggle").get(0).startsWith("error: "));
        run("op Gus");
        // Only the op reads the message; there is no broadcast.
        assertEquals(List.of("Gus reads: Feed Friend toggled OFF"), run("Gus /feedfriend toggle"));
        assertEquals(List.of("result: PASS"), run("use Gus Hal"));
        assertEquals(List.of("Gus reads: Feed Friend toggled ON"), run("Gus /feedfriend toggle"));
        assertEquals("result: SUCCESS", run("use Gus Hal").get(0));
    }

    @Test
    void refusalsFeedNothingAndChangeNothing() {
        run("hunger Ned 5");
        // Creates Full without a hunger command, so Full keeps the host's starting hunger.
        player("Full");
        for (String refused : List.of("stick Mia Ned", "bread Mia Mia", "golden_apple Mia Full")) {
            // Each entry is the item, the feeder and the target.
            String[] item = refused.split(" ");
            run("give " + item[1] + " " + item[0] + " 2");
            assertEquals(List.of("result: PASS"), run("use " + item[1] + " " + item[2]), refused);
        }
        // The sum is 0 only if all three counts stayed at 0.
        assertEquals(0, fed("Ned") + fed("Mia") + fed("Full"));
    }

    @Test
    void aCreativeFeederKeepsTheFood() {
        run("give Quin bread 2");
        run("creative Quin");
        run("hunger Rae 0");
        assertEquals("result: SUCCESS", run("use Quin Rae").get(0));
        assertEquals("bread x2", player("Quin").hands[0].toString());
    }

    @Test
    void effectsAndHeartsRollByTheirChance() {
        run("give Sam rotten_flesh 4");
        // A second feeder is needed because Sam's own cooldown would refuse his second feed at
        // once.
        run("give Uma rotten_flesh 4");
        run("hunger Tom 0");
        class_5819 random = host.world.random;
        try {
            host.world.random = rolling(0.9F);
            assertTrue(run("use Sam Tom").stream().noneMatch(line -> line.contains("heart")));
            assertTrue(player("Tom").effects.isEmpty());
            // A roll of 0.01 brings both the hearts and the hunger effect.
            host.world.random = rolling(0.01F);
            assertTrue(run("use Uma Tom").stream().anyMatch(line -> line.startsWith("particles heart x5")));
            assertEquals("[hunger 600]", player("Tom").effects.toString());
        } finally {
            host.world.random = random;
        }
    }

    /**
     * Only method_43057 is overridden, to return the fixed roll.
     */
    static class_5819 rolling(float roll) {
        return new class_5819() {
            @Override
            public float method_43057() {
                return roll;
            }
        };
    }
}
