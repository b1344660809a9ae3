// Stands in for Minecraft 1.16.3's PacketPlayOutMap: "a" map id and "d" locked, the fields the map filter reads.
package net.minecraft.server.v1_16_R2;

import java.util.Collection;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final boolean d;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, boolean locked, Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        d = locked;
    }
}
