// Stands in for Minecraft 1.15.2's PacketPlayOutSpawnEntityLiving.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        super(entity, false);
    }
}
