// Stand-in for 1.9.4's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, true); }
}
