// Stand-in for Bukkit's org.bukkit.entity.Hanging interface (with Attachable's and Directional's members).
package org.bukkit.entity;

import org.bukkit.block.BlockFace;

public interface Hanging extends Entity {
    BlockFace getFacing();
    BlockFace getAttachedFace();
    void setFacingDirection(BlockFace face);
    boolean setFacingDirection(BlockFace face, boolean force);
}
