// Stand-in for Bukkit's org.bukkit.entity.Hanging interface (with Directional's members).
package org.bukkit.entity;

import org.bukkit.block.BlockFace;

public interface Hanging extends Entity {
    BlockFace getFacing();
    boolean setFacingDirection(BlockFace face, boolean force);
}
