// Stand-in for CraftBukkit's CraftItemFrame: hangs in a block against a neighbour, holds an item.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;

public class StandInItemFrame extends StandInEntity implements ItemFrame {
    final int x, y, z;
    private volatile BlockFace facing;
    private volatile ItemStack item;

    StandInItemFrame(Host host, StandInWorld world, int x, int y, int z, BlockFace facing) {
        super(host, world, null);
        this.x = x;
        this.y = y;
        this.z = z;
        setFacingDirection(facing, true);
    }

    // The same frame as a new object, as when its chunk loads again
    StandInItemFrame reloaded() {
        StandInItemFrame copy = new StandInItemFrame(host, world, x, y, z, facing);
        copy.item = item;
        return copy;
    }

    @Override public BlockFace getFacing() { return facing; }

    // Always as if forced: FennoRex forces it
    @Override
    public boolean setFacingDirection(BlockFace face, boolean force) {
        facing = face;
        double off = 0.5 - 1 / 32.0;
        location = new Location(world, x + 0.5 - face.getModX() * off, y + 0.5 - face.getModY() * off, z + 0.5 - face.getModZ() * off);
        // Returns true even with nothing solid behind the frame, whereas CraftBukkit refuses an
        // unforced turn there and returns false.
        return true;
    }

    // Bukkit gives a copy, air when empty
    @Override public ItemStack getItem() { return item == null ? new ItemStack(Material.AIR) : item.clone(); }

    @Override
    public void setItem(ItemStack item) {
        this.item = item == null || item.getType() == Material.AIR ? null : item.clone();
        if (this.item != null) this.item.setAmount(1);
    }

    ItemStack item() { return item; }

    // The thin box the frame fills: the 1/16 of its block next to the block it hangs on
    boolean contains(double px, double py, double pz) {
        return within(px, x, facing.getModX()) && within(py, y, facing.getModY()) && within(pz, z, facing.getModZ());
    }

    private static boolean within(double p, int block, int mod) {
        double min = mod < 0 ? block + 15 / 16.0 : block, max = mod > 0 ? block + 1 / 16.0 : block + 1;
        return p >= min && p <= max;
    }

    Map<String, Object> save() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("at", List.of(x, y, z));
        map.put("facing", facing.name());
        // Only the type, damage and map id are kept, so a display name or other meta on the held
        // item is lost across save and load, unlike a server's saved chunk.
        if (item != null) {
            map.put("type", item.getType().name());
            map.put("damage", (int) item.getDurability());
            if (item.getItemMeta() instanceof MapMeta meta && meta.hasMapId()) map.put("map", meta.getMapId());
        }
        return map;
    }

    static StandInItemFrame load(Host host, StandInWorld world, Map<?, ?> map) {
        List<?> at = (List<?>) map.get("at");
        StandInItemFrame frame = new StandInItemFrame(host, world, (Integer) at.get(0), (Integer) at.get(1), (Integer) at.get(2),
            BlockFace.valueOf((String) map.get("facing")));
        if (map.get("type") != null) {
            ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), 1, ((Integer) map.get("damage")).shortValue());
            if (item.getItemMeta() instanceof MapMeta meta && map.get("map") != null) {
                meta.setMapId((Integer) map.get("map"));
                item.setItemMeta(meta);
            }
            frame.item = item;
        }
        return frame;
    }
}
