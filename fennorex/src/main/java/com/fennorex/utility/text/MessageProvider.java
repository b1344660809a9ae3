package com.fennorex.utility.text;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Text;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MessageProvider {
    private final FennoRex plugin;
    // Language code (file name in lang/) -> its messages
    private volatile Map<String, YamlConfiguration> languages = new HashMap<>();

    public MessageProvider(FennoRex plugin) {
        this.plugin = plugin;
    }

    /**
     * Reads every message file in the data folder's lang/ folder.
     */
    public void loadMessages() {
        Map<String, YamlConfiguration> loaded = new HashMap<>();
        for (File file : new File(plugin.getDataFolder(), "lang").listFiles((dir, name) -> name.endsWith(".yml"))) {
            loaded.put(file.getName().substring(0, file.getName().length() - 4), YamlConfiguration.loadConfiguration(file));
        }
        languages = loaded;
    }

    public String getMessage(Text text, String language) {
        return languages.get(language).getString(text.getText());
    }

    /**
     * The player's client language ("en_us" gives "en") if it has a message file, else the default language.
     */
    public String getPlayerLanguage(Player player) {
        if (player != null) {
            String language = player.spigot().getLocale().toLowerCase().split("_")[0];
            if (languages.containsKey(language)) {
                return language;
            }
        }
        return plugin.getConfig().getString("default-language");
    }
}
