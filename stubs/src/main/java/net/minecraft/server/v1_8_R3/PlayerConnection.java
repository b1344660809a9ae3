// Stands in for Minecraft 1.8.8's PlayerConnection.
package net.minecraft.server.v1_8_R3;

import standin.StandInPlayer;

public class PlayerConnection extends standin.nms.Connection {
    public final NetworkManager networkManager;

    public PlayerConnection(StandInPlayer player) {
        super(player);
        networkManager = new NetworkManager(player.getChannel());
    }
}
