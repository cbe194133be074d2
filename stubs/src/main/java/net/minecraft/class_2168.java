// Stand-in for the game's ServerCommandSource (intermediary names): a player or the console.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final List<String> console;
    private final int level;

    /** With no player, feedback goes to the console's lines; level is the source's permission level. */
    public class_2168(MinecraftServer server, class_3222 player, List<String> console, int level) {
        this.server = server;
        this.player = player;
        this.console = console;
        this.level = level;
    }

    public class_3222 method_44023() {
        return player;
    }

    /** The player, or a command error when the console runs it. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    public String method_9214() {
        return player == null ? "Server" : player.method_5820();
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player != null) player.method_7353(feedback.get(), false);
        else console.add(feedback.get().getString());
    }
}
