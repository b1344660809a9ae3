// Stand-in for CraftBukkit's CraftMapView: a map id, drawn by the server's own renderer until a plugin removes it.
package standin;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class StandInMapView implements MapView {
    private final int id;
    private final World world;
    private final List<MapRenderer> renderers = new CopyOnWriteArrayList<>();

    StandInMapView(int id, World world, boolean terrain) {
        this.id = id;
        this.world = world;
        if (terrain) renderers.add(new MapRenderer() {});
    }

    @Override public int getId() { return id; }
    public World getWorld() { return world; }
    @Override public List<MapRenderer> getRenderers() { return List.copyOf(renderers); }
    @Override public boolean removeRenderer(MapRenderer renderer) { return renderers.remove(renderer); }

    boolean hasTerrain() { return !renderers.isEmpty(); }

    // The colours a player's client gets: the flat terrain (46, stone's map colour), all zero without the renderer
    byte[] render() {
        byte[] colors = new byte[128 * 128];
        if (hasTerrain()) Arrays.fill(colors, (byte) 46);
        return colors;
    }

    // The map id an item shows: a filled map's meta id, or (before 1.13) a map's durability
    static Integer idOf(ItemStack item) {
        if (item == null) return null;
        if (item.getType() == Material.FILLED_MAP) return item.getItemMeta() instanceof MapMeta meta && meta.hasMapId() ? meta.getMapId() : null;
        if (item.getType() == Material.MAP && Material.getMaterial("FILLED_MAP") == null) return (int) item.getDurability();
        return null;
    }
}
