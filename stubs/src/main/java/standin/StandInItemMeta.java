// Stand-in for CraftBukkit's item meta (CraftMetaItem, CraftMetaMap): an item's name, lore and map id.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;

public class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    // The empty meta for an item of this type
    public static ItemMeta of(Material type) {
        return type == Material.MAP || type == Material.FILLED_MAP ? new Map() : new StandInItemMeta();
    }

    @Override public boolean hasDisplayName() { return displayName != null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(((StandInItemMeta) o).displayName, displayName)
            && Objects.equals(((StandInItemMeta) o).lore, lore);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore); }

    @Override
    public String toString() { return "meta{name=" + displayName + ", lore=" + lore + "}"; }

    // A map item's meta (MapMeta)
    public static class Map extends StandInItemMeta implements MapMeta {
        private Integer mapId;

        @Override public boolean hasMapId() { return mapId != null; }
        @Override public int getMapId() { return mapId == null ? -1 : mapId; }
        @Override public void setMapId(int id) { mapId = id; }
        @Override public MapView getMapView() { return mapId == null ? null : Bukkit.getMap(mapId); }
        @Override public void setMapView(MapView map) { mapId = map == null ? null : map.getId(); }
        @Override public Map clone() { return (Map) super.clone(); }
        @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(((Map) o).mapId, mapId); }
        @Override public int hashCode() { return Objects.hash(super.hashCode(), mapId); }
        @Override public String toString() { return "meta{name=" + getDisplayName() + ", map=" + mapId + "}"; }
    }
}
