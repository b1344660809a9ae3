// Stand-in for 1.16.3's PacketPlayOutSpawnEntityLiving (the name follows in the metadata packet).
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, false); }
}
