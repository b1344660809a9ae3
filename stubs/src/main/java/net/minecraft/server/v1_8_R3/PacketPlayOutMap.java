// Stands in for Minecraft 1.8.8's PacketPlayOutMap: "a" map id and "h" colours, the fields the map filter reads.
package net.minecraft.server.v1_8_R3;

import java.util.Collection;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] h;

    public PacketPlayOutMap(int mapId, byte scale, Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        h = colors;
    }
}
