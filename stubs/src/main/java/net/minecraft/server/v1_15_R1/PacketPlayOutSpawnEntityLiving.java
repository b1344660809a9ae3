// Stand-in for 1.15.2's PacketPlayOutSpawnEntityLiving (the name follows in the metadata packet).
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) { super(entity, false); }
}
