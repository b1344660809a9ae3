// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility.nms;

import com.fennorex.utility.ChunkStateChecker;

import org.bukkit.Chunk;

public class ChunkEntityLoader implements ChunkStateChecker {
    @Override
    public boolean isLoaded(Chunk chunk) { throw new UnsupportedOperationException(); }
}
