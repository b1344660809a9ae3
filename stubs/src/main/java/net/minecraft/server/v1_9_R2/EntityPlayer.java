// Stand-in for 1.9.4's EntityPlayer: the player's connection.
package net.minecraft.server.v1_9_R2;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(standin.StandInPlayer player) { playerConnection = new PlayerConnection(player); }
}
