// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility.text;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Text;

import org.bukkit.entity.Player;

public class MessageProvider {
    private final FennoRex plugin;

    public MessageProvider(FennoRex plugin) {
        this.plugin = plugin;
    }

    public String getMessage(Text text, String language) { throw new UnsupportedOperationException(); }
    public String getPlayerLanguage(Player player) { throw new UnsupportedOperationException(); }
}
