// Stand-in for Bukkit's org.bukkit.plugin.Plugin interface (JavaPlugin implements it).
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    PluginDescriptionFile getDescription();
    boolean isEnabled();
    Logger getLogger();
    String getName();
}
