// Stand-in for CraftBukkit's CraftMapView: a map id with its renderers, drawn per player like a server does.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class StandInMapView implements MapView {
    // Map colour of stone (its base shade), the stand-in's whole terrain
    static final byte TERRAIN = 46;

    private final Host host;
    private final int id;
    private final World world;
    private Scale scale = Scale.FAR;
    private final List<MapRenderer> renderers = new CopyOnWriteArrayList<>();

    StandInMapView(Host host, int id, World world, boolean terrain) {
        this.host = host;
        this.id = id;
        this.world = world;
        if (terrain) addRenderer(new Terrain());
    }

    @Override public int getId() { return id; }
    @Override public World getWorld() { return world; }
    @Override public Scale getScale() { return scale; }
    @Override public void setScale(Scale scale) { this.scale = scale; }
    @Override public List<MapRenderer> getRenderers() { return List.copyOf(renderers); }

    @Override
    public void addRenderer(MapRenderer renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
            renderer.initialize(this);
        }
    }

    @Override public boolean removeRenderer(MapRenderer renderer) { return renderers.remove(renderer); }

    boolean hasTerrain() { return renderers.stream().anyMatch(r -> r instanceof Terrain); }

    // The colours this player's client gets: all zero without renderers
    byte[] render(Player player) {
        Canvas canvas = new Canvas();
        for (MapRenderer renderer : renderers) {
            try {
                renderer.render(this, canvas, player);
            } catch (Throwable t) {
                host.error("Could not render map " + id + " for " + player.getName(), t);
            }
        }
        return canvas.pixels;
    }

    // The map id an item shows: a filled map's meta id, else (before 1.13) its durability
    static Integer idOf(ItemStack item) {
        if (item == null) return null;
        if (item.getType() == Material.FILLED_MAP) {
            return item.getItemMeta() instanceof MapMeta meta && meta.hasMapId() ? meta.getMapId() : (int) item.getDurability();
        }
        if (item.getType() == Material.MAP && Material.getMaterial("FILLED_MAP") == null) return (int) item.getDurability();
        return null;
    }

    private final class Canvas implements MapCanvas {
        final byte[] pixels = new byte[128 * 128];

        @Override public MapView getMapView() { return StandInMapView.this; }

        @Override
        public void setPixel(int x, int y, byte color) {
            if (x >= 0 && y >= 0 && x < 128 && y < 128) pixels[y * 128 + x] = color;
        }
    }

    // The server's own renderer: the flat terrain under the map
    static final class Terrain extends MapRenderer {
        @Override
        public void render(MapView map, MapCanvas canvas, Player player) {
            for (int x = 0; x < 128; x++) for (int y = 0; y < 128; y++) canvas.setPixel(x, y, TERRAIN);
        }
    }
}
