// Stand-in for CraftBukkit's CraftEntity: what players and item frames share.
package standin;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class StandInEntity implements Entity {
    protected final Host host;
    protected StandInWorld world;
    protected Location location;
    private final int id;
    private final UUID uuid;
    protected volatile boolean dead;

    protected StandInEntity(Host host, StandInWorld world, Location location, UUID uuid) {
        this.host = host;
        this.world = world;
        this.location = location;
        this.id = host.nextEntityId();
        this.uuid = uuid;
    }

    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return world; }
    @Override public int getEntityId() { return id; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public boolean isDead() { return dead; }

    @Override
    public void remove() {
        dead = true;
        world.entities.remove(this);
    }

    // Alive and in the world's loaded entities (an unloaded and reloaded entity is a new object)
    @Override
    public boolean isValid() { return !dead && world.listed(this); }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        if (location.getWorld() != null) world = (StandInWorld) location.getWorld();
        return true;
    }

    int chunkX() { return location.getBlockX() >> 4; }
    int chunkZ() { return location.getBlockZ() >> 4; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{id=" + id + "}"; }
}
