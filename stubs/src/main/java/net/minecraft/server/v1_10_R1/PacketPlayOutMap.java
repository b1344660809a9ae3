// Stand-in for 1.10.2's PacketPlayOutMap: the map filter reads "a" (map id) and "i" (colours).
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] i;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, java.util.Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        i = colors;
    }
}
