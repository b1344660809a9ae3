// Stands in for Minecraft 1.14.4's PacketPlayOutMap: "a" map id and "j" colours, the fields the map filter reads.
package net.minecraft.server.v1_14_R1;

import java.util.Collection;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] j;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, boolean locked, Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        j = colors;
    }
}
