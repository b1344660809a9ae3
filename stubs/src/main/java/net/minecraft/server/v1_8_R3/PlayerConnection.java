// Stand-in for 1.8.8's PlayerConnection.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
