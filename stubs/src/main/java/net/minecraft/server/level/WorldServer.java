// Stand-in for 1.17's WorldServer.
package net.minecraft.server.level;

public class WorldServer extends standin.nms.Level {
    public WorldServer(standin.StandInWorld world) { super(world); }
}
