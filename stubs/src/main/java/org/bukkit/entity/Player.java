// Stand-in for Bukkit's org.bukkit.entity.Player interface (standin.StandInPlayer implements it).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    String getName();
    String getDisplayName();
    String getLocale();
    void sendPluginMessage(Plugin source, String channel, byte[] message);
    boolean performCommand(String command);
    void updateInventory();
    boolean teleport(Location location);
}
