// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility;

import org.bukkit.Chunk;

public class ChunkStateCheckerImplementation implements ChunkStateChecker {
    @Override
    public boolean isLoaded(Chunk chunk) { throw new UnsupportedOperationException(); }
}
