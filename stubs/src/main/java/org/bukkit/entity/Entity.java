// Stand-in for Bukkit's org.bukkit.entity.Entity interface.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    Location getLocation();
    World getWorld();
    void remove();
}
