// Stand-in for 1.16.1's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_16_R1;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
