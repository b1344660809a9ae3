// Stand-in for Bukkit's org.bukkit.OfflinePlayer interface.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
}
