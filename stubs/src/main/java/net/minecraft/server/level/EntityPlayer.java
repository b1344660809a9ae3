// Stands in for Minecraft 1.17's EntityPlayer: the player's connection in field "b".
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;
import standin.StandInPlayer;

public class EntityPlayer {
    public final PlayerConnection b;

    public EntityPlayer(StandInPlayer player) {
        b = new PlayerConnection(player);
    }
}
