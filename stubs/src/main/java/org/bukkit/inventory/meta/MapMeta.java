// Stand-in for Bukkit's org.bukkit.inventory.meta.MapMeta interface.
package org.bukkit.inventory.meta;

import org.bukkit.map.MapView;

public interface MapMeta extends ItemMeta {
    boolean hasMapId();
    int getMapId();
    void setMapId(int id);
    MapView getMapView();
    void setMapView(MapView map);
    MapMeta clone();
}
