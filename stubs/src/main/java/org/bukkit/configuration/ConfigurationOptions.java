// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationOptions (one class for the memory and file options).
package org.bukkit.configuration;

public class ConfigurationOptions {
    private boolean copyDefaults = false;

    public boolean copyDefaults() { return copyDefaults; }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
