// Stand-in for 1.16.3's PlayerConnection.
package net.minecraft.server.v1_16_R2;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
