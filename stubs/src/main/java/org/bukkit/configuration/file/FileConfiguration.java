// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration (YamlConfiguration reads and saves files).
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfiguration;

public abstract class FileConfiguration extends MemoryConfiguration {}
