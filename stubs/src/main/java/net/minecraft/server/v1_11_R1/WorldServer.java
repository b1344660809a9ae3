// Stand-in for 1.11.2's WorldServer.
package net.minecraft.server.v1_11_R1;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
