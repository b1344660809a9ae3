// Stands in for Minecraft 1.17's EntityArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.server.level.WorldServer;

public class EntityArmorStand extends standin.nms.ArmorStand {
    public EntityArmorStand(WorldServer world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
