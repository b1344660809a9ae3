// Stands in for Minecraft 1.14.4's EntityPlayer: the player's connection.
package net.minecraft.server.v1_14_R1;

import standin.StandInPlayer;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
