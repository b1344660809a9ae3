// Stand-in for 1.8.8's PacketPlayOutEntityDestroy.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
