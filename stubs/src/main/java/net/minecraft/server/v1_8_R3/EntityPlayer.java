// Stands in for Minecraft 1.8.8's EntityPlayer: the player's connection.
package net.minecraft.server.v1_8_R3;

import standin.StandInPlayer;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
