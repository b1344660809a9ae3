// Stand-in for 1.8.8's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, true); }
}
