// Stands in for Minecraft 1.16.3's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        super(entity, false);
    }
}
