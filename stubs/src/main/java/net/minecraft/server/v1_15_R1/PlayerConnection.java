// Stand-in for 1.15.2's PlayerConnection.
package net.minecraft.server.v1_15_R1;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
