// Stand-in for the game's server, under the names of both parts: its list of players online.
package net.minecraft.server;

import net.minecraft.class_3324;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final PlayerList playerList = new PlayerList();

    public class_3324 method_3760() {
        return playerManager;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
