// Stand-in for 1.11.2's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
