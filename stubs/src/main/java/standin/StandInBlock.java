// Stand-in for CraftBukkit's CraftBlock: a position in a world; its type is kept by the world.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public record StandInBlock(StandInWorld world, int x, int y, int z) implements Block {
    @Override public Material getType() { return world.typeAt(x, y, z); }
    @Override public void setType(Material type) { world.setType(x, y, z, type); }
    @Override public Location getLocation() { return new Location(world, x, y, z); }
    @Override public Block getRelative(BlockFace face) { return new StandInBlock(world, x + face.getModX(), y + face.getModY(), z + face.getModZ()); }
}
