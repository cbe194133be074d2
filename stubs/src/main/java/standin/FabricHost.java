// Stand-in for the Fabric loader and the game it runs: reads fabric.mod.json, starts the mod's
// entrypoints and the server, then takes the input lines of standin.Host.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

public class FabricHost extends Host<class_3222> {
    private static final Map<String, class_1792> ITEMS = Map.of(
            "bread", new class_1792("bread", new class_4174(5, 6.0F, false, List.of())),
            "golden_apple", new class_1792("golden_apple", new class_4174(4, 9.6F, true, List.of(
                    new class_4174.class_9423(new class_1293("regeneration", 100), 1.0F),
                    new class_4174.class_9423(new class_1293("absorption", 2400), 1.0F)))),
            "rotten_flesh", new class_1792("rotten_flesh", new class_4174(4, 0.8F, false, List.of(
                    new class_4174.class_9423(new class_1293("hunger", 600), 0.8F)))),
            "stick", new class_1792("stick", null));

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = new class_3218(Path.of("world"));
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final List<ModMenuApi> modMenu = new ArrayList<>();

    /** Starts the entrypoints named in fabric.mod.json, then the server. */
    public FabricHost() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (Object entrypoint : create(entrypoints, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : create(entrypoints, "modmenu")) modMenu.add((ModMenuApi) entrypoint);
        // The registry access is passed as null, where Fabric passes the game's command registry
        // access, and the environment is always INTEGRATED.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.INTEGRATED);
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        if (entrypoints.has(kind)) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Each entry is read only as a plain class name. Fabric's loader also takes an
                // object with a value and an adapter, and a Class::field or Class::method
                // reference.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        new FabricHost().run();
    }

    @Override
    protected class_3222 join(String name) {
        class_3222 player = new class_3222(world, name, players.size());
        server.method_3760().method_14571().add(player);
        return player;
    }

    @Override
    protected String describe(class_3222 p) {
        return "food " + p.hunger.foodLevel + ", saturation " + p.hunger.saturation + ", health " + p.health
                + ", main " + p.hands[0] + ", off " + p.hands[1] + ", effects " + p.effects + (p.creative ? ", creative" : "");
    }

    @Override
    protected List<String> chat(class_3222 player) {
        return player.messages;
    }

    @Override
    protected List<String> events() {
        return world.events;
    }

    @Override
    protected void give(class_3222 player, String item, int count) {
        if (!ITEMS.containsKey(item)) throw new IllegalArgumentException("no item " + item);
        player.hands[0] = new class_1799(ITEMS.get(item), count);
    }

    @Override
    protected void hunger(class_3222 player, int level) {
        player.hunger.foodLevel = level;
    }

    @Override
    protected void creative(class_3222 player) {
        player.creative = true;
    }

    @Override
    protected Object use(class_3222 feeder, class_3222 target, boolean offHand) {
        return UseEntityCallback.EVENT.invoker().interact(feeder, world, offHand ? class_1268.field_5810 : class_1268.field_5808, target, null);
    }

    @Override
    protected void command(class_3222 sender, String command, int level) throws Exception {
        dispatcher.execute(command, new class_2168(server, sender, console, level));
    }

    /** Opens Mod Menu's config screen over the current one. */
    @Override
    protected void openConfigScreen() {
        for (ModMenuApi api : modMenu) setScreen(api.getModConfigScreenFactory().create((class_437) screen));
    }

    /** The server stops: the world's states are saved. */
    @Override
    public void stop() {
        world.method_17983().save();
    }
}
