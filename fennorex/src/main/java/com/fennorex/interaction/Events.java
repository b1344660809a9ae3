// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.interaction;

import com.fennorex.FennoRex;

import org.bukkit.event.Listener;

public class Events implements Listener {
    private final FennoRex plugin;

    public Events(FennoRex plugin) {
        this.plugin = plugin;
    }
}
