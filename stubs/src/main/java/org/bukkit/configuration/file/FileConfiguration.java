// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: a configuration read from and saved to a file
// (YamlConfiguration does both).
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfiguration;

public abstract class FileConfiguration extends MemoryConfiguration {}
