// Stand-in for 1.14.4's PacketPlayOutMap: the map filter reads "a" (map id) and "j" (colours).
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] j;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, boolean locked, java.util.Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        j = colors;
    }
}
