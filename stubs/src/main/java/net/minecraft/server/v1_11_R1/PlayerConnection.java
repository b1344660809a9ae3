// Stand-in for 1.11.2's PlayerConnection.
package net.minecraft.server.v1_11_R1;

public class PlayerConnection extends standin.nms.LegacyConnection {
    public PlayerConnection(standin.StandInPlayer player) { super(player); }
}
