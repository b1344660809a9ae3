// Stand-in for 1.16.1's PlayerConnection.
package net.minecraft.server.v1_16_R1;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
