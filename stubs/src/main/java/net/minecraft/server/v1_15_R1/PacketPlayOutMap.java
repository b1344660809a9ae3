// Stand-in for 1.15.2's PacketPlayOutMap: the map filter reads "a" (map id) and "d" (locked).
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutMap extends standin.nms.MapPacket {
    private final int a;
    private final boolean d;

    public PacketPlayOutMap(int mapId, byte scale, boolean trackingPosition, boolean locked, java.util.Collection<?> icons, byte[] colors, int x, int z, int width, int height) {
        super(mapId, colors);
        a = mapId;
        d = locked;
    }
}
