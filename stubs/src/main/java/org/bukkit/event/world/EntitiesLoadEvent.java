// Stand-in for Bukkit's org.bukkit.event.world.EntitiesLoadEvent (1.17): a chunk's entities loaded.
package org.bukkit.event.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntitiesLoadEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
