// Stand-in for Bukkit's org.bukkit.configuration.MemoryConfiguration: a root section kept in memory, with defaults.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection {
    MemoryConfiguration defaults;

    public void setDefaults(MemoryConfiguration defaults) { this.defaults = defaults; }
}
