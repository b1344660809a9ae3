// Stand-in for 1.17's PacketPlayOutEntityDestroy (1.17 takes one id, 1.17.1 an array).
package net.minecraft.network.protocol.game;

public class PacketPlayOutEntityDestroy extends standin.nms.DestroyPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super(ids); }
}
