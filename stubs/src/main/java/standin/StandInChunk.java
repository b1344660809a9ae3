// Stand-in for CraftBukkit's CraftChunk: 16x16 columns of a world, loaded or not; on 1.17 its entities load apart.
package standin;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class StandInChunk implements Chunk {
    private final StandInWorld world;
    private final int x, z;
    volatile boolean loaded;
    volatile boolean entitiesLoaded;

    StandInChunk(StandInWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override public int getX() { return x; }
    @Override public int getZ() { return z; }
    @Override public World getWorld() { return world; }
    @Override public boolean isLoaded() { return loaded; }
    @Override public boolean isEntitiesLoaded() { return entitiesLoaded; }

    @Override
    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> ((StandInEntity) e).chunkX() == x && ((StandInEntity) e).chunkZ() == z).toArray(Entity[]::new);
    }

    @Override
    public boolean equals(Object o) { return o instanceof StandInChunk c && c.world == world && c.x == x && c.z == z; }

    @Override
    public int hashCode() { return java.util.Objects.hash(world.getName(), x, z); }

    @Override
    public String toString() { return "Chunk{" + world.getName() + " " + x + " " + z + "}"; }
}
