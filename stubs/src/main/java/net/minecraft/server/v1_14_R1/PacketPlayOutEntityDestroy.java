// Stand-in for 1.14.4's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
