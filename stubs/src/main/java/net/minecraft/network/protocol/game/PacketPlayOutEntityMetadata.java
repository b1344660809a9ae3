// Stand-in for 1.17's PacketPlayOutEntityMetadata.
package net.minecraft.network.protocol.game;

public class PacketPlayOutEntityMetadata extends standin.nms.EntityPacket {
    /**
     * This stub ignores the entity id and the all flag and always passes true. The server's packet
     * carries the given entity id.
     */
    public PacketPlayOutEntityMetadata(int id, standin.nms.ArmorStand watcher, boolean all) { super(watcher, true); }
}
