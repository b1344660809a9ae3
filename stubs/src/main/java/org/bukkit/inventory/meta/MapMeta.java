// Stand-in for Bukkit's org.bukkit.inventory.meta.MapMeta interface.
package org.bukkit.inventory.meta;

public interface MapMeta extends ItemMeta {
    boolean hasMapId();
    int getMapId();
    void setMapId(int id);
    MapMeta clone();
}
