// Stand-in for CraftBukkit's CraftEntity: what players and item frames share.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class StandInEntity implements Entity {
    protected final Host host;
    protected StandInWorld world;
    protected Location location;

    protected StandInEntity(Host host, StandInWorld world, Location location) {
        this.host = host;
        this.world = world;
        this.location = location;
    }

    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return world; }
    /**
     * Only drops the entity from the world's list, whereas CraftBukkit also marks it dead.
     */
    @Override public void remove() { world.entities.remove(this); }

    int chunkX() { return location.getBlockX() >> 4; }
    int chunkZ() { return location.getBlockZ() >> 4; }
}
