// Stand-in for 1.17's EntityPlayer: the player's connection in field "b".
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {
    public final PlayerConnection b;

    public EntityPlayer(standin.StandInPlayer player) { b = new PlayerConnection(player); }
}
