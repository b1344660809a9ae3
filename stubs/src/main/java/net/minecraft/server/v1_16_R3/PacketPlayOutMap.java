// Stand-in for 1.16.5's PacketPlayOutMap: the map filter reads "a" (map id) and "d" (locked).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final boolean d;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, boolean locked, java.util.Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        d = locked;
    }
}
