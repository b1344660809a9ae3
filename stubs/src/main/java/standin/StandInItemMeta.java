// Stand-in for CraftBukkit's item meta (CraftMetaItem, CraftMetaMap): an item's name and map id.
package standin;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;

public class StandInItemMeta implements ItemMeta {
    private String displayName;

    // The empty meta for an item of this type
    public static ItemMeta of(Material type) {
        // Only MAP and FILLED_MAP get map meta here, and every other type gets the plain meta,
        // whereas CraftBukkit has many meta kinds, such as books and skulls.
        return type == Material.MAP || type == Material.FILLED_MAP ? new Map() : new StandInItemMeta();
    }

    @Override public boolean hasDisplayName() { return displayName != null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }

    @Override
    public StandInItemMeta clone() {
        try { return (StandInItemMeta) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares only the name, plus the map id in the subclass, since those are the
        // only fields this stub keeps.
        return o != null && o.getClass() == getClass() && Objects.equals(((StandInItemMeta) o).displayName, displayName);
    }

    // A map item's meta (MapMeta)
    public static class Map extends StandInItemMeta implements MapMeta {
        private Integer mapId;

        @Override public boolean hasMapId() { return mapId != null; }
        @Override public int getMapId() { return mapId == null ? -1 : mapId; }
        @Override public void setMapId(int id) { mapId = id; }
        @Override public Map clone() { return (Map) super.clone(); }
        @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(((Map) o).mapId, mapId); }
    }
}
