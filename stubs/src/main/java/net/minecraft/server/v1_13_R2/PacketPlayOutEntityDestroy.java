// Stand-in for 1.13.2's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
