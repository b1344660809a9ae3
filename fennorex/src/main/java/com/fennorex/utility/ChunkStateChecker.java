package com.fennorex.utility;

import org.bukkit.World;

/**
 * Tells whether a chunk is loaded far enough for a board's frames to be found in it.
 */
public interface ChunkStateChecker {
    boolean isLoaded(World world, int chunkX, int chunkZ);
}
