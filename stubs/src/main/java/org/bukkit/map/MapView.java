// Stand-in for Bukkit's org.bukkit.map.MapView interface (standin.StandInMapView implements it).
package org.bukkit.map;

import java.util.List;

public interface MapView {
    int getId();
    List<MapRenderer> getRenderers();
    boolean removeRenderer(MapRenderer renderer);
}
