/*
 * Sends the player every font held by the board config manager, one line each after a blank line;
 * the arguments are ignored.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FontsCommand {

    public FontsCommand(FennoRex plugin, Player player, String[] args) {

        // Send all available fonts
        ArrayList<Font> fonts = plugin.getBoardConfigManager().getFonts();

        player.sendMessage("");
        for (Font font : fonts) {
            // The English locale keeps font names the same whatever the server's default locale
            // is.
            player.sendMessage(ChatColor.GRAY + "> " + ChatColor.AQUA + font.getFontName(Locale.ENGLISH));
        }
    }
}
