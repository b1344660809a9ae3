// Stand-in for Bukkit's org.bukkit.block.Block interface.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();
    void setType(Material type);
    Location getLocation();
    Block getRelative(BlockFace face);
}
