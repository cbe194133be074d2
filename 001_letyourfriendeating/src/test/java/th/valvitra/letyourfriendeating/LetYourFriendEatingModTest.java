/*
 * Drives the Fabric build of the mod through FabricHost's act method, which takes text commands
 * such as give, hunger, use, op, creative, screen, set and save and returns the printed lines the
 * tests match. Player hunger, hands, cooldowns and feed counts carry over from test to test. The
 * config field is the object the mod itself reads, so tests that change it put the values back.
 * start clears the config and world folders before the host is built, and Order(1) runs the
 * default-file check before any test saves an edit.
 */
package th.valvitra.letyourfriendeating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.moandjiezana.toml.Toml;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.FabricHost;
import th.valvitra.letyourfriendeating.mixin.PlayerEntityMixin;

/** Runs the mod in the Fabric host stand-in, started once: each test feeds players of its own. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LetYourFriendEatingModTest {
    /**
     * Built once in start and never replaced, so its world and players persist across tests.
     */
    static FabricHost host;
    /**
     * Tests write its fields directly and expect the next feed or command to follow them, so it
     * must be the instance the mod reads.
     */
    static LetYourFriendEatingConfig config;

    @BeforeAll
    static void start() throws Exception {
        // Clearing both folders first makes the host's first start write the default config file,
        // and makes every feed count start from nothing.
        for (String folder : List.of("config", "world")) {
            if (Files.exists(Path.of(folder))) {
                try (Stream<Path> files = Files.walk(Path.of(folder))) {
                    // Reverse order lists children before their parents, so each folder is already
                    // empty when File.delete reaches it; File.delete returns false on a non-empty
                    // folder instead of throwing.
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
        }
        // Must come after the wipe: the Order(1) test expects the default file to exist right
        // after this start.
        host = new FabricHost();
        config = LetYourFriendEatingMod.getConfig();
    }

    /**
     * Passes one command line to the host and returns what it printed; for a use line, the result
     * comes first.
     */
    static List<String> run(String line) {
        return host.act(line);
    }

    static class_3222 player(String name) {
        return host.player(name);
    }

    /**
     * Reads the count from the mod's store for the host world, keyed by the player's method_5667
     * value; a player never fed reads 0, which assertRefused relies on.
     */
    static int fed(class_3222 player) {
        return LetYourFriendEatingMod.getFeedCount(host.world, player.method_5667());
    }

    /**
     * Parses the file anew on each call, so it shows what was last written to disk, not the
     * in-memory config.
     */
    static Toml saved() {
        return new Toml().read(new File("config/letyourfriendeating.toml"));
    }

    /**
     * Unannotated tests get a later default order under OrderAnnotation, so this runs before any
     * of them saves an edit.
     */
    @Test
    @Order(1)
    void configIsWrittenWithItsDefaultsAtTheFirstStart() {
        assertTrue(saved().getBoolean("feedFriendEnabled"));
        assertEquals(700L, saved().getLong("cooldownMs"));
        assertEquals("FIXED", saved().getString("cooldownMode"));
    }

    @Test
    void feedingAFriendGivesHimTheFoodAndCountsIt() {
        run("give Alex bread 3");
        run("hunger Steve 6");
        List<String> out = run("use Alex Steve");
        assertEquals("result: SUCCESS", out.get(0));
        // Steve goes from 6 to 11 food, five points from one bread, while Alex's stack drops from
        // 3 to 2.
        assertEquals(11, player("Steve").hunger.foodLevel);
        assertEquals(11.0F, player("Steve").hunger.saturation);
        assertTrue(out.contains("sound entity.player.burp at Steve"));
        assertTrue(out.stream().anyMatch(line -> line.startsWith("particles happy_villager x5")));
        assertEquals("bread x2", player("Alex").hands[0].toString());
        // The count goes to the eater, not the feeder.
        assertEquals(1, fed(player("Steve")));
    }

    @Test
    void aSecondFeedWithinTheCooldownIsRefused() throws Exception {
        run("give Ann bread 3");
        run("hunger Ben 2");
        assertEquals("result: SUCCESS", run("use Ann Ben").get(0));
        // At the default 700 ms FIXED cooldown, an immediate second use fails and prints only the
        // result line.
        assertEquals(List.of("result: FAIL"), run("use Ann Ben"));
        // 750 ms clears the 700 ms cooldown by 50 ms.
        Thread.sleep(750);
        assertEquals("result: SUCCESS", run("use Ann Ben").get(0));
    }

    @Test
    void scalingCooldownGrowsWithTheFeedsTheFeederHasHad() throws Exception {
        // SCALING mode with a 100 ms base: the wait grows with the number of times the feeder has
        // been fed.
        config.cooldownMode = LetYourFriendEatingConfig.CooldownMode.SCALING;
        config.cooldownMs = 100;
        try {
            run("give Dan bread 2");
            run("hunger Cid 0");
            // Dan has never been fed, so his wait is the 100 ms base, and the 150 ms sleep clears
            // it for the second feed.
            run("use Dan Cid");
            Thread.sleep(150);
            run("use Dan Cid");
            assertEquals(2, fed(player("Cid")));
            // Cid waits 100 + 2 * 200 ms between his feeds
            run("give Cid bread 2");
            run("hunger Dan 0");
            // Cid now has a count of 2, so his wait is 500 ms after this feed.
            assertEquals("result: SUCCESS", run("use Cid Dan").get(0));
            Thread.sleep(200);
            // 200 ms into Cid's 500 ms wait, so the use is refused.
            assertEquals(List.of("result: FAIL"), run("use Cid Dan"));
            Thread.sleep(400);
            // 600 ms in total have passed, 100 ms past the 500 ms wait.
            assertEquals("result: SUCCESS", run("use Cid Dan").get(0));
        } finally {
            // The finally block restores FIXED mode and 700 ms even if an assertion fails, so
            // later tests don't run on a 100 ms scaling cooldown.
            config.cooldownMode = LetYourFriendEatingConfig.CooldownMode.FIXED;
            config.cooldownMs = 700;
        }
    }

    @Test
    void statsTellHowOftenAPlayerWasFed() {
        run("give Eve bread 2");
        run("hunger Fay 0");
        run("use Eve Fay");
        // Without an argument, stats reports on the caller; with a name, it reports on that
        // player; an unknown name gives the host's error line instead.
        assertEquals(List.of("Fay reads: You have been fed 1 time(s)."), run("Fay /feedfriend stats"));
        assertEquals(List.of("Eve reads: Fay has been fed 1 time(s)."), run("Eve /feedfriend stats Fay"));
        assertEquals(List.of("error: No player was found"), run("Eve /feedfriend stats Nobody"));
    }

    @Test
    void toggleFlipsTheFeatureSavesItAndTellsEveryone() {
        // Gus is not op, so the command is rejected before anything changes.
        assertTrue(run("Gus /feedfriend toggle").get(0).startsWith("error: "));
        run("op Hal");
        // The broadcast reaches every online player, including Gus, who lacks the permission.
        assertTrue(run("Hal /feedfriend toggle").containsAll(List.of(
                "Gus reads: [FeedFriend] Feature disabled by Hal", "Hal reads: [FeedFriend] Feature disabled by Hal")));
        assertFalse(config.feedFriendEnabled);
        // The file changes at once as well, so the toggle writes to disk immediately.
        assertFalse(saved().getBoolean("feedFriendEnabled"));
        // The second toggle turns the feature back on for the tests that follow.
        assertTrue(run("Hal /feedfriend toggle").contains("Gus reads: [FeedFriend] Feature enabled by Hal"));
        assertTrue(saved().getBoolean("feedFriendEnabled"));
    }

    @Test
    void cooldownCommandSetsSavesAndTellsEveryone() {
        run("op Jon");
        // Ida was never made op, so even a valid value is refused.
        assertTrue(run("Ida /feedfriend cooldown 9").get(0).startsWith("error: "));
        // The op gets the broadcast plus a separate confirmation line.
        assertTrue(run("Jon /feedfriend cooldown 1500").containsAll(List.of("Ida reads: [FeedFriend] Cooldown set to 1500 ms by Jon",
                "Jon reads: [FeedFriend] Cooldown set to 1500 ms by Jon", "Jon reads: [FeedFriend] Set cooldown to 1500 ms.")));
        assertEquals(1500L, config.cooldownMs);
        assertEquals(1500L, saved().getLong("cooldownMs"));
        // A negative value is rejected and leaves the 1500 set before it.
        assertTrue(run("Jon /feedfriend cooldown -5").get(0).startsWith("error: "));
        assertEquals(1500L, config.cooldownMs);
        // Puts the shared cooldown back to 700 for later tests.
        run("/feedfriend cooldown 700");
    }

    @Test
    void modMenuScreenListsTheOptionsAndSavesAnEditAtOnce() {
        assertTrue(run("screen").containsAll(List.of("feedFriendEnabled = true", "cooldownMs = 700", "cooldownMode = FIXED")));
        // save applies the edit to the live config and the file in one step, with no restart.
        run("set cooldownMs 900");
        run("save");
        assertEquals(900L, config.cooldownMs);
        assertEquals(900L, saved().getLong("cooldownMs"));
        // Only the in-memory value is reset here; the file keeps 900 until something saves again.
        config.cooldownMs = 700;
    }

    @Test
    void feedCountsOutliveARestart() {
        run("give Kim bread 2");
        run("hunger Lee 0");
        run("use Kim Lee");
        // The counts are compared after stop, so by then they must be on disk under the world
        // folder.
        host.stop();
        // A new class_3218 on the same folder reads the counts back through FeedFriendState.get,
        // independent of the running mod.
        FeedFriendState restarted = FeedFriendState.get(new class_3218(Path.of("world")));
        // Covers every player any earlier test created, not only Kim and Lee; the player's
        // method_5820 value labels a failure.
        for (class_3222 player : host.players.values()) {
            assertEquals(fed(player), restarted.getFeedCount(player.method_5667()), player.method_5820());
        }
        assertEquals(1, restarted.getFeedCount(player("Lee").method_5667()));
    }

    @Test
    void mixinHandsOnTheFeedResultUnlessItIsPass() throws Exception {
        // Uma's class is PlayerEntityMixin rewritten to extend class_3222, so the mixin's handler
        // can be called without the mixin framework.
        class_1657 uma = mixedIntoPlayer("Uma");
        run("give Vic bread 2");
        // Uma shares Vic's main-hand bread stack instead of being given food through a command.
        uma.hands[0] = player("Vic").hands[0];
        run("hunger Wes 0");
        // getDeclaredMethod finds the handler whatever its access, and setAccessible lets invoke
        // call it.
        Method handler = uma.getClass().getDeclaredMethod("letYourFriendEatMixin", class_1297.class, class_1268.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // The second argument makes the callback cancellable, which setting a return value on it
        // requires.
        CallbackInfoReturnable<class_1269> fed = new CallbackInfoReturnable<>("interact", true);
        handler.invoke(uma, player("Wes"), class_1268.field_5808, fed);
        // A feed sets field_5812, the value tryFeedPlayer returns for a successful feed, and Wes
        // goes from 0 to 5 food.
        assertEquals(class_1269.field_5812, fed.getReturnValue());
        assertEquals(5, player("Wes").hunger.foodLevel);
        CallbackInfoReturnable<class_1269> self = new CallbackInfoReturnable<>("interact", true);
        handler.invoke(uma, uma, class_1268.field_5808, self);
        // Feeding oneself leaves the callback uncancelled, so the original interaction runs on.
        assertFalse(self.isCancelled());
    }

    /** PlayerEntityMixin as the mixin framework joins it: its class made a player on the host's world. */
    static class_1657 mixedIntoPlayer(String name) throws Exception {
        // Internal name of the class the rewritten mixin will extend.
        String player = "net/minecraft/class_3222";
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        // Copies the mixin's bytes with three changes: ACC_ABSTRACT is cleared so the class can be
        // instantiated, the superclass becomes class_3222, and the constructor is replaced.
        new ClassReader(PlayerEntityMixin.class.getName()).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visit(int version, int access, String className, String signature, String superName, String[] interfaces) {
                super.visit(version, access & ~Opcodes.ACC_ABSTRACT, className, signature, player, interfaces);
            }

            @Override
            public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                // Every method except the constructor is copied as it is.
                if (!method.equals("<init>")) return super.visitMethod(access, method, descriptor, signature, exceptions);
                // Takes a class_3218, a String and a double, matching the getConstructor call
                // below.
                String init = "(Lnet/minecraft/class_3218;Ljava/lang/String;D)V";
                MethodVisitor constructor = super.visitMethod(Opcodes.ACC_PUBLIC, method, init, null, null);
                constructor.visitCode();
                constructor.visitVarInsn(Opcodes.ALOAD, 0);
                constructor.visitVarInsn(Opcodes.ALOAD, 1);
                constructor.visitVarInsn(Opcodes.ALOAD, 2);
                // DLOAD because the third argument is a double, which fills slots 3 and 4.
                constructor.visitVarInsn(Opcodes.DLOAD, 3);
                // Delegates to class_3222's constructor with the same descriptor, so that class
                // must declare one with these types.
                constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, player, method, init, false);
                constructor.visitInsn(Opcodes.RETURN);
                // COMPUTE_MAXS recomputes these zeros, and the straight-line body needs no stack
                // map frames.
                constructor.visitMaxs(0, 0);
                constructor.visitEnd();
                // Returning null stops the reader from copying the mixin's own constructor body,
                // so only the generated one remains.
                return null;
            }
        }, 0);
        byte[] bytes = writer.toByteArray();
        // A child of the test's loader, so the new class resolves class_3222 and the mod classes
        // from the test classpath.
        var loader = new ClassLoader(LetYourFriendEatingModTest.class.getClassLoader()) {
            Class<?> define() {
                // A null name lets defineClass take the name from the bytes, which keep the
                // mixin's own class name.
                return defineClass(null, bytes, 0, bytes.length);
            }
        };
        // The cast needs class_3222 to extend class_1657.
        return (class_1657) loader.define().getConstructor(class_3218.class, String.class, double.class).newInstance(host.world, name, 0.0);
    }

    @Test
    void refusalsFeedNothingAndChangeNothing() {
        class_3222 mia = player("Mia");
        class_3222 ned = player("Ned");
        run("hunger Ned 5");
        // Each case must leave hunger, the stack and the count unchanged: first a stick, which is
        // not food.
        assertRefused("stick", mia, ned);
        // Feeding oneself.
        assertRefused("bread", mia, mia);
        // A target with 0 health.
        ned.health = 0.0F;
        assertRefused("bread", mia, ned);
        ned.health = 20.0F;
        // The feature switched off.
        config.feedFriendEnabled = false;
        assertRefused("bread", mia, ned);
        config.feedFriendEnabled = true;
        run("hunger Ned 20");
        // A target at 20 food.
        assertRefused("bread", mia, ned);
        run("give Mia golden_apple 2");
        // A golden apple still feeds Ned at 20 food, so the full-target refusal depends on the
        // item.
        assertEquals(class_1269.field_5812, FriendFeeder.tryFeedPlayer(mia, ned, class_1268.field_5808));
        // the callback passes a stick, the off hand and the client's world, and none starts a cooldown
        run("give Ola stick");
        // Pat first appears here, with no hunger set; the callback passes the stick on.
        assertEquals("result: PASS", run("use Ola Pat").get(0));
        run("give Ola bread 2");
        run("hunger Pat 3");
        // The off-hand use passes even though the main hand holds bread.
        assertEquals(List.of("result: PASS"), run("use Ola Pat offhand"));
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(player("Ola"), new class_1937(true), class_1268.field_5808, player("Pat"), null));
        // Pat stays at 3 and Ola keeps both breads, so none of the three passes consumed anything.
        assertEquals(3, player("Pat").hunger.foodLevel);
        assertEquals("bread x2", player("Ola").hands[0].toString());
    }

    /**
     * Gives the feeder two of the item, expects field_5811, and checks that hunger, the stack and
     * the count are all unchanged; the item name labels a failure.
     */
    static void assertRefused(String item, class_3222 feeder, class_3222 target) {
        run("give " + feeder.method_5820() + " " + item + " 2");
        int food = target.hunger.foodLevel;
        assertEquals(class_1269.field_5811, FriendFeeder.tryFeedPlayer(feeder, target, class_1268.field_5808), item);
        assertEquals(food, target.hunger.foodLevel);
        assertEquals(item + " x2", feeder.hands[0].toString());
        // Holds only because no other test feeds Ned or Mia.
        assertEquals(0, fed(target));
    }

    @Test
    void aCreativeFeederKeepsTheFood() {
        run("give Quin bread 2");
        run("creative Quin");
        run("hunger Rae 0");
        assertEquals("result: SUCCESS", run("use Quin Rae").get(0));
        // Rae goes from 0 to 5 food while Quin keeps both breads.
        assertEquals(5, player("Rae").hunger.foodLevel);
        assertEquals("bread x2", player("Quin").hands[0].toString());
    }

    @Test
    void foodEffectsRollByTheirChance() {
        run("give Sam rotten_flesh 4");
        run("hunger Tom 0");
        // Saved so the finally block can restore it for later tests.
        class_5819 random = host.world.random;
        try {
            host.world.random = rolling(0.9F);
            FriendFeeder.tryFeedPlayer(player("Sam"), player("Tom"), class_1268.field_5808);
            // A 0.9 roll applies no effect, while a 0.1 roll applies [hunger 600], so the effect
            // lands only when the roll falls under its chance.
            assertTrue(player("Tom").effects.isEmpty());
            host.world.random = rolling(0.1F);
            FriendFeeder.tryFeedPlayer(player("Sam"), player("Tom"), class_1268.field_5808);
            assertEquals("[hunger 600]", player("Tom").effects.toString());
        } finally {
            host.world.random = random;
        }
    }

    /**
     * Only method_43057 is overridden, to return the fixed roll; every other method keeps
     * class_5819's own behaviour.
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
