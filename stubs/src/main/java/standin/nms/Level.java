// Stands in for the Minecraft server's world, the base of every version's WorldServer: the stand-in world it serves.
package standin.nms;

import standin.StandInWorld;

public class Level {
    public final StandInWorld world;

    protected Level(StandInWorld world) {
        this.world = world;
    }
}
