// Stand-in for NeoForge's loader on a client with its own server: loads the mod that META-INF/neoforge.mods.toml
// names from the part's classes, then takes the input lines of standin.Host.
package standin;

import com.moandjiezana.toml.Toml;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.datafixers.util.Pair;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class NeoForgeHost extends Host<ServerPlayer> {
    private static final int KEY_F1 = 290; // GLFW's code of F1; F2 to F25 follow it
    private static final Map<String, Item> ITEMS = Map.of(
            "bread", food("bread", 5, 6.0F, false),
            "golden_apple", food("golden_apple", 4, 9.6F, true, new ApplyStatusEffectsConsumeEffect(List.of(
                    new MobEffectInstance("regeneration", 100), new MobEffectInstance("absorption", 2400)), 1.0F)),
            "rotten_flesh", food("rotten_flesh", 4, 0.8F, false,
                    new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance("hunger", 600)), 0.8F)),
            "stick", new Item("stick", Map.of()));

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<KeyMapping> keyMappings;

    public NeoForgeHost() throws Exception {
        this("META-INF/neoforge.mods.toml");
    }

    /** Reads the mod id from the loader's mods.toml, finds the part's classes beside it and loads the mod. */
    protected NeoForgeHost(String modsToml) throws Exception {
        URL toml = getClass().getClassLoader().getResource(modsToml);
        // Only the first [[mods]] entry is read, where NeoForge loads every mod that a mods.toml
        // lists.
        String modId = new Toml().read(toml.openStream()).getTables("mods").get(0).getString("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader()));
            }
        }
        keyMappings = load(modId, classes);
    }

    /** Constructs the mod and registers its client subscribers, then posts the key and command registrations. */
    protected List<KeyMapping> load(String modId, List<Class<?>> classes) throws Exception {
        ModContainer container = new ModContainer();
        ModLoadingContext.get().setActiveContainer(container);
        // Only a no-argument constructor is called. NeoForge's loader can also pass the mod's
        // event bus, container or dist to the constructor.
        classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow().getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(c);
            }
        }
        List<KeyMapping> mappings = container.getEventBus().post(new RegisterKeyMappingsEvent()).mappings;
        // Posted once at load, where NeoForge posts it each time the server builds its commands,
        // such as on start and on reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return mappings;
    }

    /** The food component, and beside it the same effects as Forge's food holds them. */
    private static Item food(String name, int nutrition, float saturation, boolean canAlwaysEat, ApplyStatusEffectsConsumeEffect... effects) {
        List<Pair<MobEffectInstance, Float>> chances = Stream.of(effects)
                .flatMap(e -> e.effects().stream().map(effect -> Pair.of(effect, e.probability()))).toList();
        return new Item(name, Map.of(DataComponents.FOOD, new FoodProperties(nutrition, saturation, canAlwaysEat, chances),
                DataComponents.CONSUMABLE, new Consumable(List.<ConsumeEffect>of(effects))));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        new NeoForgeHost().run();
    }

    @Override
    protected ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, name, 2 * players.size());
        server.getPlayerList().getPlayers().add(player);
        return player;
    }

    @Override
    protected String describe(ServerPlayer p) {
        return "food " + p.foodData.foodLevel + ", saturation " + p.foodData.saturation + ", main " + p.mainHand
                + ", off " + p.offHand + ", effects " + p.effects.stream().map(MobEffectInstance::effect).toList()
                + (p.creative ? ", creative" : "");
    }

    @Override
    protected List<String> chat(ServerPlayer player) {
        return player.messages;
    }

    @Override
    protected List<String> events() {
        return level.events;
    }

    @Override
    protected void give(ServerPlayer player, String item, int count) {
        if (!ITEMS.containsKey(item)) throw new IllegalArgumentException("no item " + item);
        player.mainHand = new ItemStack(ITEMS.get(item), count);
    }

    @Override
    protected void hunger(ServerPlayer player, int level) {
        player.foodData.foodLevel = level;
    }

    @Override
    protected void creative(ServerPlayer player) {
        player.creative = true;
    }

    @Override
    protected Object use(ServerPlayer feeder, ServerPlayer target, boolean offHand) {
        InteractionHand hand = offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        return result(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(feeder, hand, target)));
    }

    /** The game takes the event's result only when a listener cancelled it; else its own interaction passes. */
    protected static InteractionResult result(PlayerInteractEvent.EntityInteract event) {
        return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
    }

    @Override
    protected void command(ServerPlayer sender, String command, int level) throws Exception {
        dispatcher.execute(command, sender == null
                ? new CommandSourceStack(server, "Server", message -> console.add(message.getString()), level)
                : new CommandSourceStack(server, sender.name, sender::sendSystemMessage, level));
    }

    /** Clicks the key mappings bound to the key (F1 to F25), then posts the key event. */
    @Override
    protected void key(String name) {
        if (!name.matches("F([1-9]|1[0-9]|2[0-5])")) throw new IllegalArgumentException("no key " + name);
        int code = KEY_F1 + Integer.parseInt(name.substring(1)) - 1;
        // Only the click count rises here. The game's key press also marks the mapping as held
        // down.
        keyMappings.stream().filter(mapping -> mapping.key == code).forEach(mapping -> mapping.clickCount++);
        pressKey();
        super.setScreen(Minecraft.getInstance().screen);
    }

    protected void pressKey() {
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }

    @Override
    protected void setScreen(OptionScreen screen) {
        Minecraft.getInstance().setScreen((Screen) screen);
        super.setScreen(screen);
    }

    /** The server stops: the level's saved data is written. */
    @Override
    public void stop() {
        level.m_8895_().save();
    }
}
