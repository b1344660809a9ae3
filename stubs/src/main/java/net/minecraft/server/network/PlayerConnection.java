// Stands in for Minecraft 1.17's PlayerConnection: its NetworkManager in field "a".
package net.minecraft.server.network;

import net.minecraft.network.NetworkManager;
import standin.StandInPlayer;

public class PlayerConnection extends standin.nms.Connection {
    public final NetworkManager a;

    public PlayerConnection(StandInPlayer player) {
        super(player);
        a = new NetworkManager(player.getChannel());
    }
}
