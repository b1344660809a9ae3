// Stand-in for 1.9.4's WorldServer.
package net.minecraft.server.v1_9_R2;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
