// Stand-in for 1.10.2's EntityArmorStand.
package net.minecraft.server.v1_10_R1;

public class EntityArmorStand extends standin.nms.ArmorStand {
    /**
     * Takes only a WorldServer, whereas the server's constructor accepts any World.
     */
    public EntityArmorStand(WorldServer world, double x, double y, double z) { super(world, x, y, z); }
}
