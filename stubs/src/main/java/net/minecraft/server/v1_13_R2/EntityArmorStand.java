// Stand-in for 1.13.2's EntityArmorStand.
package net.minecraft.server.v1_13_R2;

/**
 * Takes only a WorldServer, where the server's constructor accepts any World.
 */
public class EntityArmorStand extends standin.nms.ArmorStand {
    public EntityArmorStand(WorldServer world, double x, double y, double z) { super(world, x, y, z); }
}
