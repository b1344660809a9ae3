// Stand-in for 1.13.2's PlayerConnection.
package net.minecraft.server.v1_13_R2;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
