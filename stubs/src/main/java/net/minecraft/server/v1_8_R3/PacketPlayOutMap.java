// Stand-in for 1.8.8's PacketPlayOutMap: the map filter reads "a" (map id) and "h" (colours).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final byte[] h;

    public PacketPlayOutMap(int mapId, byte scale, java.util.Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        h = colors;
    }
}
