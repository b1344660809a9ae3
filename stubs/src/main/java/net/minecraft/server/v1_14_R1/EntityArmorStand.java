// Stand-in for 1.14.4's EntityArmorStand.
package net.minecraft.server.v1_14_R1;

/**
 * Takes only a WorldServer, where the server's constructor accepts any World.
 */
public class EntityArmorStand extends standin.nms.ArmorStand {
    public EntityArmorStand(WorldServer world, double x, double y, double z) { super(world, x, y, z); }
}
