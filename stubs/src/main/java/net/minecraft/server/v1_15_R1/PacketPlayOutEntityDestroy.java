// Stand-in for 1.15.2's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
