// Stands in for Minecraft 1.9.4's PacketPlayOutMap: "a" map id and "i" colours, the fields the map filter reads.
package net.minecraft.server.v1_9_R2;

import java.util.Collection;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] i;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        i = colors;
    }
}
