// Stand-in for Bukkit's org.bukkit.map.MapCanvas interface: 128x128 map colour bytes.
package org.bukkit.map;

public interface MapCanvas {
    MapView getMapView();
    void setPixel(int x, int y, byte color);
}
