// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility.text;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Text;

import java.util.Map;

import org.bukkit.entity.Player;

public class TextManager {
    private final FennoRex plugin;

    public TextManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    public void sendMessage(Player player, Text text) { throw new UnsupportedOperationException(); }
    public void sendMessage(Player player, Text text, Map<String, String> replacements) { throw new UnsupportedOperationException(); }
    public void sendNoPrefixMessage(Player player, Text text) { throw new UnsupportedOperationException(); }
    public String colorMessage(String message) { throw new UnsupportedOperationException(); }
}
