// Stand-in for 1.13.2's WorldServer.
package net.minecraft.server.v1_13_R2;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
