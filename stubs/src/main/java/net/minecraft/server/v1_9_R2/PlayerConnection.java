// Stand-in for 1.9.4's PlayerConnection.
package net.minecraft.server.v1_9_R2;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
