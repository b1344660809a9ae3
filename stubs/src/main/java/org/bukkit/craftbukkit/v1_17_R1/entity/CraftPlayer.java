// Stand-in for CraftBukkit 1.17's CraftPlayer.
package org.bukkit.craftbukkit.v1_17_R1.entity;

import net.minecraft.network.protocol.game.PacketPlayOutMap;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.level.saveddata.maps.WorldMap;

public class CraftPlayer extends standin.StandInPlayer {
    public CraftPlayer(standin.Host host, String name, standin.StandInWorld world) { super(host, name, world); }

    /**
     * A new handle on each call, where CraftBukkit gives the player's one held entity.
     */
    public EntityPlayer getHandle() { return new EntityPlayer(this); }

    @Override
    public Object serverMapPacket(int mapId, byte[] colors, boolean locked) {
        return new PacketPlayOutMap(mapId, (byte) 0, locked, null, new WorldMap.b(0, 0, 128, 128, colors));
    }
}
