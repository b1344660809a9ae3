// Stand-in for 1.16.3's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
