// Stands in for Minecraft 1.17's PacketPlayOutSpawnEntityLiving (the name follows in the metadata packet).
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.decoration.EntityArmorStand;

public class PacketPlayOutSpawnEntityLiving extends standin.nms.EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityArmorStand entity) {
        super(entity, false);
    }
}
