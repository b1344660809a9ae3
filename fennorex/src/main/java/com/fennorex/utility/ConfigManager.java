// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility;

import com.fennorex.FennoRex;

public class ConfigManager {
    private final FennoRex plugin;

    public ConfigManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    public void loadConfig() { throw new UnsupportedOperationException(); }
}
