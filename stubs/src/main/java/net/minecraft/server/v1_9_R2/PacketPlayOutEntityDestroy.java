// Stand-in for 1.9.4's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
