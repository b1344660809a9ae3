// Stand-in for CraftBukkit's CraftItemFrame: hangs in a block against a neighbour, holds an item.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Rotation;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;

public class StandInItemFrame extends StandInEntity implements ItemFrame {
    final int x, y, z;
    private volatile BlockFace facing;
    private volatile ItemStack item;
    private volatile Rotation rotation = Rotation.NONE;

    StandInItemFrame(Host host, StandInWorld world, int x, int y, int z, BlockFace facing, UUID uuid) {
        super(host, world, null, uuid);
        this.x = x;
        this.y = y;
        this.z = z;
        setFacing(facing);
    }

    // The same frame as a new object, as when its chunk loads again
    StandInItemFrame reloaded() {
        StandInItemFrame copy = new StandInItemFrame(host, world, x, y, z, facing, getUniqueId());
        copy.item = item;
        copy.rotation = rotation;
        return copy;
    }

    private void setFacing(BlockFace face) {
        facing = face;
        double off = 0.5 - 1 / 32.0;
        location = new Location(world, x + 0.5 - face.getModX() * off, y + 0.5 - face.getModY() * off, z + 0.5 - face.getModZ() * off);
    }

    @Override public EntityType getType() { return EntityType.ITEM_FRAME; }
    @Override public BlockFace getFacing() { return facing; }
    @Override public BlockFace getAttachedFace() { return facing.getOppositeFace(); }
    @Override public void setFacingDirection(BlockFace face) { setFacingDirection(face, false); }

    @Override
    public boolean setFacingDirection(BlockFace face, boolean force) {
        boolean flat = Material.getMaterial("FILLED_MAP") != null;
        if (face == BlockFace.SELF || !flat && (face == BlockFace.UP || face == BlockFace.DOWN)) {
            throw new IllegalArgumentException(face + " is not a valid facing direction");
        }
        if (!force && !world.typeAt(x - face.getModX(), y - face.getModY(), z - face.getModZ()).isSolid()) return false;
        setFacing(face);
        return true;
    }

    // Bukkit gives a copy, air when empty
    @Override public ItemStack getItem() { return item == null ? new ItemStack(Material.AIR) : item.clone(); }
    @Override public void setItem(ItemStack item) { setItem(item, true); }

    @Override
    public void setItem(ItemStack item, boolean playSound) {
        if (item == null || item.getType() == Material.AIR) {
            this.item = null;
        } else {
            this.item = item.clone();
            this.item.setAmount(1);
        }
    }

    ItemStack item() { return item; }
    @Override public Rotation getRotation() { return rotation; }
    @Override public void setRotation(Rotation rotation) { this.rotation = rotation; }

    // Hanging entities stay where they hang
    @Override public boolean teleport(Location location) { return false; }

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
        map.put("uuid", getUniqueId().toString());
        map.put("at", List.of(x, y, z));
        map.put("facing", facing.name());
        map.put("rotation", rotation.name());
        if (item != null) {
            map.put("type", item.getType().name());
            map.put("damage", (int) item.getDurability());
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
            if (meta instanceof MapMeta mapMeta && mapMeta.hasMapId()) map.put("map", mapMeta.getMapId());
        }
        return map;
    }

    static StandInItemFrame load(Host host, StandInWorld world, Map<?, ?> map) {
        List<?> at = (List<?>) map.get("at");
        StandInItemFrame frame = new StandInItemFrame(host, world, (Integer) at.get(0), (Integer) at.get(1), (Integer) at.get(2),
            BlockFace.valueOf((String) map.get("facing")), UUID.fromString((String) map.get("uuid")));
        frame.rotation = Rotation.valueOf((String) map.get("rotation"));
        if (map.get("type") != null) {
            ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), 1, ((Integer) map.get("damage")).shortValue());
            ItemMeta meta = item.getItemMeta();
            if (map.get("name") != null) meta.setDisplayName((String) map.get("name"));
            if (map.get("map") != null) ((MapMeta) meta).setMapId((Integer) map.get("map"));
            item.setItemMeta(meta);
            frame.item = item;
        }
        return frame;
    }
}
