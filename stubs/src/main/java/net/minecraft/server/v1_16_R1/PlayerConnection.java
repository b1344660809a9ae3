// Stands in for Minecraft 1.16.1's PlayerConnection.
package net.minecraft.server.v1_16_R1;

import standin.StandInPlayer;

public class PlayerConnection extends standin.nms.Connection {
    public final NetworkManager networkManager;

    public PlayerConnection(StandInPlayer player) {
        super(player);
        networkManager = new NetworkManager(player.getChannel());
    }
}
