// Stand-in for 1.16.1's PacketPlayOutEntityMetadata.
package net.minecraft.server.v1_16_R1;

public class PacketPlayOutEntityMetadata extends standin.nms.EntityPacket {
    /**
     * This stub ignores id and all. The real packet takes the entity id from id, and all chooses
     * between sending every value and only the changed ones.
     */
    public PacketPlayOutEntityMetadata(int id, standin.nms.ArmorStand watcher, boolean all) { super(watcher, true); }
}
