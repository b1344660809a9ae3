// Stands in for Minecraft 1.16.3's PlayerConnection.
package net.minecraft.server.v1_16_R2;

import standin.StandInPlayer;

public class PlayerConnection extends standin.nms.Connection {
    public final NetworkManager networkManager;

    public PlayerConnection(StandInPlayer player) {
        super(player);
        networkManager = new NetworkManager(player.getChannel());
    }
}
