// Stand-in for Bukkit's org.bukkit.Server interface (the host implements it).
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * This stub declares only a few of Bukkit's Server methods, and the host implements just these.
 */
public interface Server {
    String getVersion();
    Collection<? extends Player> getOnlinePlayers();
    ConsoleCommandSender getConsoleSender();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ServicesManager getServicesManager();
    Messenger getMessenger();
    World getWorld(String name);
    MapView createMap(World world);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    Logger getLogger();
    boolean isPrimaryThread();
}
