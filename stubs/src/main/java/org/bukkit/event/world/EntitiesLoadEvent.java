// Stand-in for Bukkit's org.bukkit.event.world.EntitiesLoadEvent (1.17): a chunk's entities loaded.
package org.bukkit.event.world;

import org.bukkit.event.Event;

public class EntitiesLoadEvent extends Event {}
