// Stand-in for 1.12.2's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_12_R1;

/**
 * Accepts only an EntityArmorStand, where the server's packet takes any EntityLiving.
 */
public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, true); }
}
