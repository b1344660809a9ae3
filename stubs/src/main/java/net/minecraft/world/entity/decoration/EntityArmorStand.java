// Stand-in for 1.17's EntityArmorStand.
package net.minecraft.world.entity.decoration;

public class EntityArmorStand extends standin.nms.ArmorStand {
    public EntityArmorStand(net.minecraft.server.level.WorldServer world, double x, double y, double z) { super(world, x, y, z); }
}
