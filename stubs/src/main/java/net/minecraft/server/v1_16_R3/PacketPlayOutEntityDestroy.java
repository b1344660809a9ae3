// Stand-in for 1.16.5's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
