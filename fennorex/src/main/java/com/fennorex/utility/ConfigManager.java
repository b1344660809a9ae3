package com.fennorex.utility;

import com.fennorex.FennoRex;

import java.io.File;

public class ConfigManager {
    private final FennoRex plugin;

    public ConfigManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    /**
     * Writes the default config and message files to the data folder if absent, then (re)loads them.
     */
    public void loadConfig() {
        plugin.saveDefaultConfig();
        if (!new File(plugin.getDataFolder(), "lang/en.yml").exists()) {
            plugin.saveResource("lang/en.yml", false);
        }
        plugin.reloadConfig();
        plugin.getMessageProvider().loadMessages();
    }
}
