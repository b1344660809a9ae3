// Stand-in for Bukkit's org.bukkit.entity.LivingEntity interface.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
    Location getEyeLocation();
}
