// Stand-in for Bukkit's org.bukkit.map.MapView interface (standin.StandInMapView implements it).
package org.bukkit.map;

import java.util.List;
import org.bukkit.World;

public interface MapView {
    enum Scale { CLOSEST, CLOSE, NORMAL, FAR, FARTHEST }

    int getId();
    World getWorld();
    Scale getScale();
    void setScale(Scale scale);
    List<MapRenderer> getRenderers();
    void addRenderer(MapRenderer renderer);
    boolean removeRenderer(MapRenderer renderer);
}
