// Stand-in for 1.17's PlayerConnection: its NetworkManager in field "a".
package net.minecraft.server.network;

import net.minecraft.network.NetworkManager;

public class PlayerConnection extends standin.nms.Connection {
    public final NetworkManager a;

    public PlayerConnection(standin.StandInPlayer player) {
        super(player);
        a = new NetworkManager(player.getChannel());
    }
}
