// Stand-in for Forge's loader on a client with its own server: the NeoForge host stand-in, loading the mod that
// META-INF/mods.toml names through Forge's annotations and buses, with milk and stacks that take a name.
package standin;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

import java.util.Arrays;
import java.util.List;

public class ForgeHost extends NeoForgeHost {
    public ForgeHost() throws Exception {
        super("META-INF/mods.toml");
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        new ForgeHost().run();
    }

    /** Constructs the mod, registers each client subscriber on the bus it names, then posts the key registration. */
    @Override
    protected List<KeyMapping> load(String modId, List<Class<?>> classes) throws Exception {
        IEventBus modBus = new IEventBus();
        classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow().getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        return modBus.post(new RegisterKeyMappingsEvent()).mappings;
    }

    @Override
    protected void give(ServerPlayer player, String item, int count, String name) {
        if (item.equals("milk_bucket")) player.mainHand = new ItemStack(Items.f_42455_, count);
        else give(player, item, count);
        player.mainHand.name = name;
    }

    @Override
    protected Object use(ServerPlayer feeder, ServerPlayer target, boolean offHand) {
        InteractionHand hand = offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        return result(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(feeder, hand, target)));
    }

    @Override
    protected void pressKey() {
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }
}
