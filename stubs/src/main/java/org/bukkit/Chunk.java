// Stand-in for Bukkit's org.bukkit.Chunk interface.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
    Entity[] getEntities();
    // 1.17: entities load apart from their chunk
    boolean isEntitiesLoaded();
}
