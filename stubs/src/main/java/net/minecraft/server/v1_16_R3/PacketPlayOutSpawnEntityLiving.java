// Stand-in for 1.16.5's PacketPlayOutSpawnEntityLiving (the name follows in the metadata packet).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, false); }
}
