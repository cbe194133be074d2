// Part 002's jobs and the rules under them, run through the NeoForge host stand-in as the mod joins it.
package th.valvitra.letyourfriendeating;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.NeoForgeHost;
import standin.OptionScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Drives the NeoForge build through NeoForgeHost, built once after the settings file is deleted;
 * players and their state persist, and only the settings are reset before each test.
 */
class LetYourFriendEatingModTest {
    private static final Path FILE = Path.of("config", "letyourfriendeating-settings.json");
    private static final List<String> REFUSED = List.of("result: PASS");
    private static NeoForgeHost host;
    private static String fileAtStart;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(FILE);
        host = new NeoForgeHost();
        // Read before any test saves, so it holds what startup wrote.
        fileAtStart = Files.readString(FILE);
    }

    @BeforeEach
    void defaults() {
        // Resets the toggle and the 600 ms cooldown that tests change through commands, the screen
        // or load.
        FeedFriendSettings.setFeedFriendEnabled(true);
        FeedFriendSettings.setGlobalFeedCooldown(600);
    }

    /** Runs the lines; gives back what the last one printed. */
    private static List<String> act(String... lines) {
        List<String> out = List.of();
        for (String line : lines) out = host.act(line);
        return out;
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    /**
     * Checks every player the host knows, so a broadcast must reach players created by earlier
     * tests too; the name labels a failure.
     */
    private static void everyoneReads(List<String> out, String message) {
        host.players.keySet().forEach(name -> assertTrue(out.contains(name + " reads: " + message), name));
    }

    @Test
    void feedingAFriendGivesHimTheFoodWithASoundAndParticles() {
        act("give Alex bread 3", "hunger Steve 6");
        ServerPlayer steve = host.player("Steve");
        // Pinned at 0.06 so the compared lines contain no hearts.
        steve.random = () -> 0.06f;
        List<String> out = act("use Alex Steve");
        assertEquals("result: SUCCESS", out.get(0));
        assertEquals(11, steve.foodData.foodLevel);
        assertEquals(11f, steve.foodData.saturation);
        assertEquals(2, host.player("Alex").mainHand.count);
        // Skips the first three lines, leaving only the sound and particle lines to compare.
        assertEquals(List.of(String.format("sound player_burp at (%.1f, 64.0, 0.0)", steve.x),
                String.format("5 particles happy_villager at (%.1f, 65.0, 0.0)", steve.x)), out.subList(3, out.size()));
    }

    @Test
    void withinTheFeedersCooldownEveryFeedOfHisIsRefusedAndARefusalDoesNotRestartIt() {
        act("give Ann bread 5", "give Bea bread 5", "hunger Cid 2", "hunger Dan 2");
        assertEquals("result: SUCCESS", act("use Ann Cid").get(0));
        assertEquals(REFUSED, act("use Ann Cid"));
        // Ann's cooldown covers feeding anyone, not just the last target.
        assertEquals(REFUSED, act("use Ann Dan"));
        // Bea has a timer of her own and feeds Dan at once.
        assertEquals("result: SUCCESS", act("use Bea Dan").get(0));
        // Refused at 400 ms; success at 700 ms shows that none of the refusals restarted Ann's 600
        // ms.
        assertEquals(REFUSED, act("wait 400", "use Ann Dan"));
        assertEquals("result: SUCCESS", act("wait 300", "use Ann Dan").get(0));
    }

    @Test
    void toggleFlipsTheFeatureSavesItAndTellsEveryone() throws Exception {
        act("give Hal bread 2", "hunger Ivy 2");
        // Ivy is not op.
        assertTrue(act("Ivy /feedfriend toggle").get(0).startsWith("error: "));
        act("op Hal");
        everyoneReads(act("Hal /feedfriend toggle"), "[FeedFriend] Feature disabled by Hal");
        assertFalse(FeedFriendSettings.isFeedFriendEnabled());
        assertFalse(saved().get("feedFriendEnabled").getAsBoolean());
        // With the feature off, even a valid feed to hungry Ivy is refused.
        assertEquals(REFUSED, act("use Hal Ivy"));
        everyoneReads(act("Hal /feedfriend toggle"), "[FeedFriend] Feature enabled by Hal");
        assertTrue(saved().get("feedFriendEnabled").getAsBoolean());
    }

    @Test
    void cooldownCommandSetsAndSavesTheCooldownAndRefusesANegativeOne() throws Exception {
        assertTrue(act("Kai /feedfriend cooldown 9").get(0).startsWith("error: "));
        List<String> out = act("op Jon", "Jon /feedfriend cooldown 1500");
        everyoneReads(out, "[FeedFriend] Cooldown set to 1500 ms by Jon");
        assertTrue(out.contains("Jon reads: [FeedFriend] Set cooldown to 1500 ms."));
        assertEquals(1500, FeedFriendSettings.getGlobalFeedCooldown());
        assertEquals(1500, saved().get("globalFeedCooldown").getAsInt());
        out = act("Jon /feedfriend cooldown -5");
        // A rejected value prints only the error, with no broadcast.
        assertEquals(1, out.size());
        assertTrue(out.get(0).startsWith("error: "));
        assertEquals(1500, FeedFriendSettings.getGlobalFeedCooldown());
    }

    @Test
    void settingsAreWrittenAtStartReadFromTheFileAndKeptWhenItIsMalformed() throws Exception {
        // Compared as parsed JSON, so key order and spacing don't matter.
        assertEquals(JsonParser.parseString("{\"feedFriendEnabled\":true,\"globalFeedCooldown\":600}"),
                JsonParser.parseString(fileAtStart));
        Files.writeString(FILE, "{\"feedFriendEnabled\":false,\"globalFeedCooldown\":2500}");
        FeedFriendSettings.load();
        assertFalse(FeedFriendSettings.isFeedFriendEnabled());
        assertEquals(2500, FeedFriendSettings.getGlobalFeedCooldown());
        // A JSON array is not an object, so load fails; stderr is captured to check the logged
        // message.
        Files.writeString(FILE, "[1, 2]");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            FeedFriendSettings.load();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().startsWith("[FeedFriendSettings] Failed to load settings"));
        // A failed load keeps the values from the last good load.
        assertFalse(FeedFriendSettings.isFeedFriendEnabled());
        assertEquals(2500, FeedFriendSettings.getGlobalFeedCooldown());
    }

    @Test
    void f7OpensTheConfigOverTheCurrentScreenAndSavingTakesEffect() throws Exception {
        assertEquals(List.of("screen: Let Your Friend Eating Config Host"), act("key F7"));
        OptionScreen first = host.screen;
        act("key F7");
        // A second F7 opens a new screen whose parent is the first.
        assertSame(first, host.screen.parent);
        assertEquals(List.of("[Let Your Friend Eating Config Host]", "Feed Friend Enabled = true",
                "Global Feed Cooldown (ms) = 600"), act("screen"));
        // 60001 is out of range.
        assertTrue(act("set Global Feed Cooldown (ms) 60001").get(0).startsWith("error: "));
        act("set Global Feed Cooldown (ms) 900", "set Feed Friend Enabled false", "save");
        // Saving returns to the first screen.
        assertSame(first, host.screen);
        assertEquals(900, FeedFriendSettings.getGlobalFeedCooldown());
        assertFalse(FeedFriendSettings.isFeedFriendEnabled());
        assertEquals(900, saved().get("globalFeedCooldown").getAsInt());
    }

    @Test
    void theOtherHandEmptyAStickOneselfAFullTargetOrTheClientChangeNothingNorStartTheCooldown() {
        // Kim is hungry as well, so feeding herself is refused for being herself, not for being
        // full.
        act("give Kim bread 2", "hunger Kim 2", "hunger Lou 2");
        assertEquals(REFUSED, act("use Kim Lou offhand"));
        assertEquals(REFUSED, act("use Kim Kim"));
        // Per the test name, a Level made with true is the client side; it is swapped back right
        // after so later uses run on the host level.
        host.player("Kim").level = new Level(true);
        assertEquals(REFUSED, act("use Kim Lou"));
        host.player("Kim").level = host.level;
        assertEquals(REFUSED, act("hunger Lou 20", "use Kim Lou"));
        assertEquals(REFUSED, act("give Kim stick", "hunger Lou 2", "use Kim Lou"));
        // This success shows that none of the refusals started Kim's cooldown.
        assertEquals("result: SUCCESS", act("give Kim bread 1", "use Kim Lou").get(0));
    }

    @Test
    void aCreativeFeederKeepsTheFood() {
        act("give Max bread 2", "creative Max", "hunger Ned 2");
        assertEquals("result: SUCCESS", act("use Max Ned").get(0));
        // Ned: 2 + 5 = 7.
        assertEquals(7, host.player("Ned").foodData.foodLevel);
        assertEquals(2, host.player("Max").mainHand.count);
    }

    @Test
    void statusEffectsAndHeartsRollTheirChancesAndOtherConsumeEffectsAlwaysApply() {
        FeedFriendSettings.setGlobalFeedCooldown(0);
        act("give Oli rotten_flesh 2", "hunger Pam 2");
        ServerPlayer pam = host.player("Pam");
        pam.random = () -> 0.9f;
        assertFalse(act("use Oli Pam").stream().anyMatch(line -> line.contains("heart")));
        assertEquals(List.of(), pam.effects);
        pam.random = () -> 0.04f;
        assertTrue(act("use Oli Pam").stream().anyMatch(line -> line.startsWith("5 particles heart")));
        assertEquals(List.of("hunger"), pam.effects.stream().map(MobEffectInstance::effect).toList());
        List<LivingEntity> hit = new ArrayList<>();
        // A cake whose CONSUMABLE component holds one effect that records the entity it is applied
        // to.
        host.player("Oli").mainHand = new ItemStack(new Item("cake", Map.of(DataComponents.FOOD, new FoodProperties(2, 0.4f, false),
                DataComponents.CONSUMABLE, new Consumable(List.of((level, stack, entity) -> hit.add(entity))))), 1);
        act("use Oli Pam");
        // The effect lands on Pam, the target, not on Oli.
        assertEquals(List.of(pam), hit);
    }
}
