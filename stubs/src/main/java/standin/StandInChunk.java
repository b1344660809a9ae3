// Stand-in for CraftBukkit's CraftChunk: 16x16 columns of a world, loaded or not; on 1.17 its entities load apart.
package standin;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;

public class StandInChunk implements Chunk {
    private final StandInWorld world;
    final int x, z;
    volatile boolean loaded;
    volatile boolean entitiesLoaded;

    StandInChunk(StandInWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override public boolean isEntitiesLoaded() { return entitiesLoaded; }

    // Players left out: FennoRex looks for item frames
    @Override
    public Entity[] getEntities() {
        return world.entities.stream().filter(e -> entitiesLoaded && e.chunkX() == x && e.chunkZ() == z).toArray(Entity[]::new);
    }
}
