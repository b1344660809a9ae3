// Stand-in for 1.17's PacketPlayOutSpawnEntityLiving (the name follows in the metadata packet).
package net.minecraft.network.protocol.game;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(net.minecraft.world.entity.decoration.EntityArmorStand entity) { super(entity, false); }
}
