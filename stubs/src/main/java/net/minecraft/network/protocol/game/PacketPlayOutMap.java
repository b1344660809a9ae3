// Stands in for Minecraft 1.17's PacketPlayOutMap: b() the map id and d() the locked flag, which the map filter reads.
package net.minecraft.network.protocol.game;

import java.util.Collection;

import net.minecraft.world.level.saveddata.maps.WorldMap;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int mapId;
    private final boolean locked;

    public PacketPlayOutMap(int mapId, byte scale, boolean locked, Collection<?> icons, WorldMap.b patch) {
        super(mapId, patch.e);
        this.mapId = mapId;
        this.locked = locked;
    }

    public int b() {
        return mapId;
    }

    public boolean d() {
        return locked;
    }
}
