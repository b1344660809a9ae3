// Stand-in for 1.17's PacketPlayOutMap: the map filter calls b() (map id) and d() (locked).
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.saveddata.maps.WorldMap;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int mapId;
    private final boolean locked;

    public PacketPlayOutMap(int mapId, byte scale, boolean locked, java.util.Collection<?> icons, WorldMap.b patch) {
        super(mapId, patch.e);
        this.mapId = mapId;
        this.locked = locked;
    }

    public int b() { return mapId; }

    public boolean d() { return locked; }
}
