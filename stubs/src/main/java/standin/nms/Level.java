// Stand-in for the server's world, base of every version's WorldServer: the stand-in world it serves.
package standin.nms;

public class Level {
    final standin.StandInWorld world;

    protected Level(standin.StandInWorld world) { this.world = world; }
}
