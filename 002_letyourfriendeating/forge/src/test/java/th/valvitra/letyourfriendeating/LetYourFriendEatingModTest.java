// Part 002's Forge jobs and the rules under them, run through the Forge host stand-in as the mod joins it.
package th.valvitra.letyourfriendeating;

import com.google.gson.JsonParser;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ForgeHost;
import th.valvitra.letyourfriendeating.config.FeedFriendSettings;
import th.valvitra.letyourfriendeating.manager.FeedCountsManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Drives the Forge build through ForgeHost, built once; the two set-up methods reset only the
 * settings, while players, hands, hunger and counts persist, so each test uses names of its own.
 */
class LetYourFriendEatingModTest {
    private static final Path FILE = Path.of("config", "letyourfriendeating-settings.json");
    /**
     * A refused use prints only this line.
     */
    private static final List<String> REFUSED = List.of("result: PASS");
    private static ForgeHost host;

    @BeforeAll
    static void start() throws Exception {
        // Deleting the settings and the saved counts before the host starts means the first start
        // writes defaults and counts begin at zero, which the restart test's expected 2 depends
        // on.
        Files.deleteIfExists(FILE);
        Files.deleteIfExists(Path.of("world", "data", "letyourfriendeating_feedcounts.dat"));
        host = new ForgeHost();
    }

    @BeforeEach
    void defaults() {
        // Runs before every test, so one test's toggle or cooldown change can't carry over.
        FeedFriendSettings.setFeedFriendEnabled(true);
        FeedFriendSettings.setGlobalFeedCooldown(600);
    }

    /** Runs the lines; gives back what the last one printed. */
    private static List<String> act(String... lines) {
        // Output of earlier lines is dropped; with no lines, the result is an empty list.
        List<String> out = List.of();
        for (String line : lines) out = host.act(line);
        return out;
    }

    /**
     * Takes the level as a parameter so the restart test can read from a fresh ServerLevel.
     */
    private static int fed(ServerLevel level, String name) {
        return FeedCountsManager.get(level).getFeedCount(host.player(name).getUUID());
    }

    @Test
    void feedingAFriendGivesHimTheFoodWithASoundAndParticlesAndCountsIt() {
        act("give Alex bread 3", "hunger Steve 6");
        ServerPlayer steve = host.player("Steve");
        // Pinned at 0.06 so the output is fixed; the expected lines contain no heart particles.
        steve.random = () -> 0.06f;
        List<String> out = act("use Alex Steve");
        // Result line, then each player's state, then the sound and the particles at the target's
        // x, with the particles one block higher.
        assertEquals(List.of("result: SUCCESS", "Alex: food 20, saturation 5.0, main bread x2, off empty, effects []",
                "Steve: food 11, saturation 11.0, main empty, off empty, effects []",
                String.format("sound player_burp at (%.1f, 64.0, 0.0)", steve.x),
                String.format("5 particles happy_villager at (%.1f, 65.0, 0.0)", steve.x)), out);
        assertEquals(1, fed(host.level, "Steve"));
    }

    @Test
    void anEmptyHandOneselfAFullFriendAStickOrTheCooldownChangeNothingNorRestartIt() {
        act("give Kim bread 2", "hunger Lou 2");
        // Kim's off hand is empty.
        assertEquals(REFUSED, act("use Kim Lou offhand"));
        assertEquals(REFUSED, act("use Kim Kim"));
        assertEquals(REFUSED, act("hunger Lou 20", "use Kim Lou"));
        assertEquals(REFUSED, act("give Kim stick", "hunger Lou 2", "use Kim Lou"));
        assertEquals("result: SUCCESS", act("give Kim bread", "use Kim Lou").get(0));
        // 300 ms into the 600 ms cooldown, so refused; had this refusal restarted the timer, the
        // next use would fail too.
        assertEquals(REFUSED, act("give Kim bread", "wait 300", "use Kim Lou"));
        // 600 ms after the success, so the cooldown has run out.
        assertEquals("result: SUCCESS", act("wait 300", "use Kim Lou").get(0));
        // Only the two successes are counted.
        assertEquals(2, fed(host.level, "Lou"));
    }

    @Test
    void effectsRollTheirChanceAndACreativeFeederKeepsTheFood() {
        // A zero cooldown lets the same pair feed twice in a row.
        FeedFriendSettings.setGlobalFeedCooldown(0);
        act("give Max rotten_flesh 2", "creative Max", "hunger Ned 2");
        ServerPlayer ned = host.player("Ned");
        // At 0.9 neither the effect nor hearts appear, and at 0.04 both do; both roll on the
        // target's random.
        ned.random = () -> 0.9f;
        assertFalse(act("use Max Ned").stream().anyMatch(line -> line.contains("heart")));
        assertEquals(List.of(), ned.effects);
        ned.random = () -> 0.04f;
        assertTrue(act("use Max Ned").stream().anyMatch(line -> line.startsWith("5 particles heart")));
        assertEquals(List.of("hunger"), ned.effects.stream().map(MobEffectInstance::effect).toList());
        // Max is in creative, so he keeps both rotten flesh after two feeds.
        assertEquals(2, host.player("Max").mainHand.count);
    }

    @Test
    void milkClearsAFriendsEffectsAndLeavesAnEmptyBucketButWithoutEffectsIsRefused() {
        act("give Ola milk_bucket", "hunger Pia 2");
        // Milk is refused while Pia has no effects, even though she is hungry.
        assertEquals(REFUSED, act("use Ola Pia"));
        ServerPlayer pia = host.player("Pia");
        pia.effects.add(new MobEffectInstance("poison", 100));
        List<String> out = act("use Ola Pia");
        assertEquals("result: SUCCESS", out.get(0));
        assertEquals(List.of(), pia.effects);
        // The milk stack becomes a single empty bucket.
        assertEquals("bucket x1", host.player("Ola").mainHand.toString());
        assertTrue(out.contains(String.format("sound generic_drink at (%.1f, 64.0, 0.0)", pia.x)));
    }

    @Test
    void foodWithEternalInItsNameOrIdInAnyCaseIsNotUsedUp() {
        FeedFriendSettings.setGlobalFeedCooldown(0);
        // The extra words give the loaf a custom name containing ETERNAL.
        act("give Uma bread 1 my ETERNAL loaf", "hunger Val 2");
        assertEquals("result: SUCCESS", act("use Uma Val").get(0));
        host.player("Uma").mainHand = new ItemStack(new Item("eternal_apple", Map.of(DataComponents.FOOD, new FoodProperties(4, 2f, false))), 1);
        assertEquals("result: SUCCESS", act("use Uma Val").get(0));
        assertEquals(1, host.player("Uma").mainHand.count);
        // Val: 2 + 5 from the loaf + 4 from the apple's FoodProperties nutrition = 11, with the
        // one-item stack never used up.
        assertEquals(11, host.player("Val").foodData.foodLevel);
    }

    @Test
    void f7OpensTheConfigWhoseSavedEditsAreWrittenAndTakeEffectAtOnce() throws Exception {
        assertEquals(List.of("screen: Let Your Friend Eating Config Host"), act("key F7"));
        assertEquals(List.of("[Let Your Friend Eating Config Host]", "Feed Friend Enabled = true",
                "Global Feed Cooldown (ms) = 600"), act("screen"));
        // 70000 is out of the field's range, so set gives an error.
        assertTrue(act("set Global Feed Cooldown (ms) 70000").get(0).startsWith("error: "));
        act("set Feed Friend Enabled false", "save", "give Wes bread 3", "hunger Xia 2");
        // After saving with the feature off, the next use is refused without a restart.
        assertEquals(REFUSED, act("use Wes Xia"));
        act("key F7", "set Feed Friend Enabled true", "set Global Feed Cooldown (ms) 0", "save");
        assertEquals(JsonParser.parseString("{\"feedFriendEnabled\":true,\"globalFeedCooldown\":0}"),
                JsonParser.parseString(Files.readString(FILE)));
        assertEquals("result: SUCCESS", act("use Wes Xia").get(0));
        // Two uses in a row succeed because the saved cooldown is 0.
        assertEquals("result: SUCCESS", act("use Wes Xia").get(0));
    }

    @Test
    void afterARestartTheSettingsAndFeedCountsAreThoseSavedBefore() throws Exception {
        act("give Yan bread 2", "hunger Zoe 2", "use Yan Zoe");
        // Set directly rather than through the screen; the restarted process still shows 1234, so
        // the value reaches the file before the restart.
        FeedFriendSettings.setGlobalFeedCooldown(1234);
        host.stop();
        // Runs ForgeHost's main in a separate JVM with the same classpath, so settings and counts
        // can only come from disk.
        Process restart = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ForgeHost.class.getName()).start();
        restart.getOutputStream().write("key F7\nscreen\nhunger Zoe 2\ngive Yan bread\nuse Yan Zoe\n".getBytes());
        // Closing standard input ends the command stream, so the process can finish and exit with
        // 0.
        restart.getOutputStream().close();
        String out = new String(restart.getInputStream().readAllBytes());
        assertEquals(0, restart.waitFor());
        assertTrue(out.contains("Global Feed Cooldown (ms) = 1234\n"), out);
        assertTrue(out.contains("result: SUCCESS"), out);
        // Read from a fresh ServerLevel: one feed before the restart plus one after gives 2.
        assertEquals(2, fed(new ServerLevel(), "Zoe"));
    }
}
