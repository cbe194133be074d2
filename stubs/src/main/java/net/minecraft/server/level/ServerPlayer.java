// Stand-in for the game's ServerPlayer: a player with the chat messages it received.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(Level level, String name, double x) {
        super(level, name, x);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
    }
}
