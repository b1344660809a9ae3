// Stand-in for Bukkit's org.bukkit.entity.Entity interface.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    Location getLocation();
    World getWorld();
    EntityType getType();
    int getEntityId();
    UUID getUniqueId();
    void remove();
    boolean isDead();
    boolean isValid();
    boolean teleport(Location location);
}
