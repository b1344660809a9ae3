// Stand-in for 1.16.1's WorldServer.
package net.minecraft.server.v1_16_R1;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
