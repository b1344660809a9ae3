package com.fennorex.interaction;

import com.fennorex.FennoRex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.EntitiesLoadEvent;

/**
 * 1.17 loads a chunk's entities apart from the chunk; registered only there, as older servers lack the event.
 */
public class EntitiesLoadEvents implements Listener {
    private final FennoRex plugin;

    public EntitiesLoadEvents(FennoRex plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntitiesLoad(EntitiesLoadEvent event) {
        plugin.getBoardDisplayManager().loadDisplays();
    }
}
