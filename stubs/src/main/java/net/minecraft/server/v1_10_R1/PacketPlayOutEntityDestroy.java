// Stand-in for 1.10.2's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
