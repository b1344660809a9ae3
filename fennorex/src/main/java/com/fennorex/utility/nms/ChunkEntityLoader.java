package com.fennorex.utility.nms;

import com.fennorex.utility.ChunkStateChecker;

import org.bukkit.World;

/**
 * From 1.17 on a chunk's entities load after the chunk itself.
 */
public class ChunkEntityLoader implements ChunkStateChecker {
    @Override
    public boolean isLoaded(World world, int chunkX, int chunkZ) {
        return world.isChunkLoaded(chunkX, chunkZ) && world.getChunkAt(chunkX, chunkZ).isEntitiesLoaded();
    }
}
