// Stand-in for Bukkit's org.bukkit.event.world.ChunkLoadEvent.
package org.bukkit.event.world;

import org.bukkit.event.Event;

public class ChunkLoadEvent extends Event {}
