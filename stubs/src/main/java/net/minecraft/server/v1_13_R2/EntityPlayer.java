// Stand-in for 1.13.2's EntityPlayer: the player's connection.
package net.minecraft.server.v1_13_R2;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(standin.StandInPlayer player) { playerConnection = new PlayerConnection(player); }
}
