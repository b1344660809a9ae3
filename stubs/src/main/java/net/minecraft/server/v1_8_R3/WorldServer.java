// Stand-in for 1.8.8's WorldServer.
package net.minecraft.server.v1_8_R3;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
