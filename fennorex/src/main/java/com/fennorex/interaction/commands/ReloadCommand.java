/*
 * Rebuilds the plugin's runtime state in place. The loaded flag is dropped first, so a reload
 * started in the meantime returns at once. Tasks, boards, displays, cached media, fonts and
 * renderer state are then cleared, the config is reloaded, each online player's data is recreated,
 * and the boards are loaded again. A null player means the console asked for the reload.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Message;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReloadCommand {

    public ReloadCommand(FennoRex plugin, Player player, String[] args) {

        // Check If Already Reloading
        if (!plugin.isLoaded()) {
            // A blocked reload returns without sending any message.
            return;
        }

        // Start Reload Process
        plugin.setLoaded(false);

        // Try Reloading Everything
        try {

            // Tasks
            plugin.getItemFrameManager().clearTasks();

            // Boards
            plugin.getBoardDataProvider().clearBoards();
            plugin.getBoardDisplayManager().clearDisplays();

            // Configs
            plugin.getConfigManager().loadConfig();

            // Others
            plugin.getGifProvider().clearGifs();
            plugin.getImageProvider().clearImages();
            plugin.getSkinProvider().clearSkins();
            plugin.getGraphicsProvider().clearGraphics();
            plugin.getBoardConfigManager().clearFonts();
            plugin.getBoardRenderer().clearRenderer();

            // Players
            for (Player serverPlayer : Bukkit.getOnlinePlayers()) {
                // Removing and then creating the entry replaces each online player's data.
                plugin.getPlayerDataProvider().removePlayer(serverPlayer);
                plugin.getPlayerDataProvider().createPlayer(serverPlayer);
            }

            // Load Boards
            plugin.getBoardConfigManager().loadBoards();

            // Player or Console
            if (player != null) {
                plugin.getTextManager().sendMessage(player, Message.RELOAD);
            } else {
                Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[FennoRex] All boards have been reloaded.");
            }

        } catch (NullPointerException e) {
            // Only a NullPointerException is caught here; the stack trace is printed and no
            // message goes to the sender.
            e.printStackTrace();
            // A later reload may try again
            plugin.setLoaded(true);
        }
    }
}
