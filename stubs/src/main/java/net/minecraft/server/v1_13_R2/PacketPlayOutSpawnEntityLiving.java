// Stand-in for 1.13.2's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_13_R2;

/**
 * Accepts only an EntityArmorStand, where the server's packet takes any EntityLiving.
 */
public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, true); }
}
