// Stand-in for the game's CommandSourceStack: who runs a command and where its feedback goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final String textName;
    private final Consumer<Component> feedback;
    private final int level;

    public CommandSourceStack(MinecraftServer server, String textName, Consumer<Component> feedback, int level) {
        this.server = server;
        this.textName = textName;
        this.feedback = feedback;
        this.level = level;
    }

    public boolean hasPermission(int required) {
        return level >= required;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public String getTextName() {
        return textName;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; the game can also relay the message to other operators.
        feedback.accept(message.get());
    }
}
