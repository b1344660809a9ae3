/*
 * Sends message-file texts to players in chat. MessageProvider picks each player's language and
 * looks the text up by its key in that language, and '&' color codes are turned into chat colors
 * just before sending.
 */
package com.fennorex.utility.text;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Text;

import java.util.Collections;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TextManager {
    private final FennoRex plugin;

    public TextManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    public void sendMessage(Player player, Text text) {
        // The prefixed send with an empty map, so no placeholder is replaced.
        sendMessage(player, text, Collections.emptyMap());
    }

    /**
     * Sends the text with its prefix in the player's language; each key of the map ("%name%") is replaced by its value.
     */
    public void sendMessage(Player player, Text text, Map<String, String> replacements) {
        MessageProvider messageProvider = plugin.getMessageProvider();
        String language = messageProvider.getPlayerLanguage(player);
        // The prefix is whatever text.getPrefix() returns, looked up in the same language; because
        // replacements run on the joined string, they apply to the prefix as well.
        String message = messageProvider.getMessage(text.getPrefix(), language) + messageProvider.getMessage(text, language);
        for (Map.Entry<String, String> replacement : replacements.entrySet()) {
            // Plain substring replaces in map iteration order: a value that contains another key
            // can be replaced again by a later entry.
            message = message.replace(replacement.getKey(), replacement.getValue());
        }
        player.sendMessage(colorMessage(message));
    }

    /**
     * The same lookup as above, but with no prefix and no replacements.
     */
    public void sendNoPrefixMessage(Player player, Text text) {
        MessageProvider messageProvider = plugin.getMessageProvider();
        player.sendMessage(colorMessage(messageProvider.getMessage(text, messageProvider.getPlayerLanguage(player))));
    }

    public String colorMessage(String message) {
        // '&' followed by a color code, e.g. "&c", becomes the section-sign code the client reads;
        // other '&' characters are left as they are.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
