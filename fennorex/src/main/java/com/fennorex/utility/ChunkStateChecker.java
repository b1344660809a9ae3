// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility;

import org.bukkit.Chunk;

public interface ChunkStateChecker {
    boolean isLoaded(Chunk chunk);
}
