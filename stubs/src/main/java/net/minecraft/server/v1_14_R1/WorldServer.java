// Stand-in for 1.14.4's WorldServer.
package net.minecraft.server.v1_14_R1;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
