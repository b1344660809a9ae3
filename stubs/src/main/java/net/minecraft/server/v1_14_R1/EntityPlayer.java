// Stand-in for 1.14.4's EntityPlayer: the player's connection.
package net.minecraft.server.v1_14_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(standin.StandInPlayer player) { playerConnection = new PlayerConnection(player); }
}
