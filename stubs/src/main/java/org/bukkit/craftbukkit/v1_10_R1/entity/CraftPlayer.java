// Stand-in for CraftBukkit 1.10.2's CraftPlayer.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.PacketPlayOutMap;

public class CraftPlayer extends standin.StandInPlayer {
    public CraftPlayer(standin.Host host, String name, standin.StandInWorld world) { super(host, name, world); }

    /**
     * A new handle on each call, where CraftBukkit gives the player's one held entity.
     */
    public EntityPlayer getHandle() { return new EntityPlayer(this); }

    @Override
    public Object serverMapPacket(int mapId, byte[] colors, boolean locked) {
        return new PacketPlayOutMap(mapId, (byte) 0, true, null, colors, 0, 0, 128, 128);
    }
}
