// Stand-in for 1.10.2's EntityPlayer: the player's connection.
package net.minecraft.server.v1_10_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(standin.StandInPlayer player) { playerConnection = new PlayerConnection(player); }
}
