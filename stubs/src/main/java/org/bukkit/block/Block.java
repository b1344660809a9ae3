// Stand-in for Bukkit's org.bukkit.block.Block interface.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();
    void setType(Material type);
    Location getLocation();
    Block getRelative(BlockFace face);
    int getX();
    int getY();
    int getZ();
    World getWorld();
    boolean isEmpty();
    Chunk getChunk();
}
