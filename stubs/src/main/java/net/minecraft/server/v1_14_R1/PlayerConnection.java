// Stand-in for 1.14.4's PlayerConnection.
package net.minecraft.server.v1_14_R1;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
