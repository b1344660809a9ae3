// Stand-in for 1.10.2's PlayerConnection.
package net.minecraft.server.v1_10_R1;

public class PlayerConnection extends standin.nms.LegacyConnection {
    /**
     * Built from the player alone, whereas the server's connection takes the server, the network
     * manager and the player.
     */
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
