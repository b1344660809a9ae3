// Stand-in for 1.12.2's WorldServer.
package net.minecraft.server.v1_12_R1;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
