/*
 * Registers a "feedfriend" server command with two branches open only to permission level 2:
 * "toggle" flips the mod's global feature flag, and "cooldown <ms>" sets its global feed cooldown.
 * Each branch reads the caller's server and display name from the context and passes them to a
 * static helper. That helper updates state held in LetYourFriendEatingMod, broadcasts the change
 * to every online player and logs it.
 */
package th.valvitra.letyourfriendeating.commands;

import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import th.valvitra.letyourfriendeating.LetYourFriendEatingMod;

public class FeedFriendCommand {

    private static final Logger LOGGER = LogManager.getLogger("FeedFriend");

    /**
     * Only builds the command tree; the caller must hand it to the dispatcher.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.literal("feedfriend")
                .then(Commands.literal("toggle")
                        .requires(src -> src.hasPermission(2))
                        .executes(ctx -> {
                            MinecraftServer server = ctx.getSource().getServer();
                            String toggler = ctx.getSource().getTextName();
                            toggleFeedFriendEnabled(server, toggler);
                            // Returning 1 reports one successful execution to Brigadier.
                            return 1;
                        })
                )
                .then(Commands.literal("cooldown")
                        .then(Commands.argument("ms", LongArgumentType.longArg(0L, Integer.MAX_VALUE))
                                .requires(src -> src.hasPermission(2))
                                .executes(ctx -> {
                                    long ms = LongArgumentType.getLong(ctx, "ms");
                                    MinecraftServer server = ctx.getSource().getServer();
                                    String setter = ctx.getSource().getTextName();
                                    setCooldownMs(server, ms, setter);
                                    // The caller gets this reply on top of the broadcast, and
                                    // false keeps it from being echoed to other operators.
                                    ctx.getSource().sendSuccess(() -> Component.literal("[FeedFriend] Set cooldown to " + ms + " ms."), false);
                                    return 1;
                                })
                        )
                );
    }

    public static void toggleFeedFriendEnabled(MinecraftServer server, String togglerName) {
        // The mod returns the flag's new value, so the message reports the state after the flip.
        boolean enabled = LetYourFriendEatingMod.toggleFeedFriendEnabled();
        String state = enabled ? "enabled" : "disabled";
        String message = "[FeedFriend] Feature " + state + " by " + togglerName;
        server.getPlayerList().getPlayers().forEach(p ->
                p.sendSystemMessage(Component.literal(message))
        );
        LOGGER.info("FeedFriend {} by {}", state, togglerName);
    }

    public static void setCooldownMs(MinecraftServer server, long ms, String setterName) {
        // The cast keeps the value only when it lies within int range, which the command argument
        // ensures.
        LetYourFriendEatingMod.setFeedCooldownGlobal((int) ms);

        String message = "[FeedFriend] Cooldown set to " + ms + " ms by " + setterName;
        server.getPlayerList().getPlayers().forEach(p ->
                p.sendSystemMessage(Component.literal(message))
        );
        LOGGER.info("Cooldown set to {} ms by {}", ms, setterName);
    }
}
