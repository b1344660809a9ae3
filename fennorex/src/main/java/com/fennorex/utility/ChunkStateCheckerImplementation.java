/*
 * Answers the chunk check by asking the world whether that chunk is loaded.
 */
package com.fennorex.utility;

import org.bukkit.World;

public class ChunkStateCheckerImplementation implements ChunkStateChecker {
    @Override
    public boolean isLoaded(World world, int chunkX, int chunkZ) {
        return world.isChunkLoaded(chunkX, chunkZ);
    }
}
