// Stand-in for Bukkit's org.bukkit.World interface (standin.StandInWorld implements it).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Chunk getChunkAt(int x, int z);
    boolean isChunkLoaded(int x, int z);
    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
}
