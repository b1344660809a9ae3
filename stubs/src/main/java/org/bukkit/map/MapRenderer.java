// Stand-in for Bukkit's org.bukkit.map.MapRenderer: draws a map's pixels (the stand-in has only the server's own).
package org.bukkit.map;

public abstract class MapRenderer {}
