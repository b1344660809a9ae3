// Stand-in for 1.16.1's EntityArmorStand.
package net.minecraft.server.v1_16_R1;

public class EntityArmorStand extends standin.nms.ArmorStand {
    public EntityArmorStand(WorldServer world, double x, double y, double z) { super(world, x, y, z); }
}
