// Stand-in for Bukkit's org.bukkit.entity.Player interface, with HumanEntity's and LivingEntity's members.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends Entity, OfflinePlayer, CommandSender {
    Spigot spigot();
    Location getEyeLocation();
    PlayerInventory getInventory();
    InventoryView openWorkbench(Location location, boolean force);
    InventoryView openEnchanting(Location location, boolean force);
    void sendPluginMessage(Plugin source, String channel, byte[] message);
    boolean performCommand(String command);
    boolean teleport(Location location);

    // Spigot's extra Player members; getLocale is there on every version from 1.8
    class Spigot {
        public String getLocale() { throw new UnsupportedOperationException(); }
    }
}
