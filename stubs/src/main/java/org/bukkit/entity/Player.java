// Stand-in for Bukkit's org.bukkit.entity.Player interface (with HumanEntity's and LivingEntity's members;
// standin.StandInPlayer implements it).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends Entity, OfflinePlayer, CommandSender {
    String getDisplayName();
    String getLocale();
    Location getEyeLocation();
    PlayerInventory getInventory();
    InventoryView openWorkbench(Location location, boolean force);
    InventoryView openEnchanting(Location location, boolean force);
    void sendPluginMessage(Plugin source, String channel, byte[] message);
    boolean performCommand(String command);
    boolean teleport(Location location);
}
