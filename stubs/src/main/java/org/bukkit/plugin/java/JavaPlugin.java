// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: a plugin's main class, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import standin.Host;

public abstract class JavaPlugin implements Plugin {
    private final Host host;
    private final PluginDescriptionFile description;
    private final ClassLoader classLoader;
    private final File dataFolder;
    private final File configFile;
    private final Logger logger;
    private boolean isEnabled = false;
    private FileConfiguration newConfig;

    // Bukkit's plugin class loader sets a plugin up as it is created; the host does the same
    public JavaPlugin() {
        host = Host.loading.host();
        description = Host.loading.description();
        classLoader = Host.loading.loader();
        dataFolder = new File(host.getFolder(), "plugins/" + description.getName());
        configFile = new File(dataFolder, "config.yml");
        logger = host.pluginLogger(description.getName());
    }

    public final File getDataFolder() { return dataFolder; }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    public final Server getServer() { return host; }
    @Override public final boolean isEnabled() { return isEnabled; }
    @Override public final Logger getLogger() { return logger; }
    @Override public final String getName() { return description.getName(); }
    public void onEnable() {}
    public void onDisable() {}

    // Protected in Bukkit; the host enables and disables plugins through it
    public final void setEnabled(boolean enabled) {
        if (isEnabled == enabled) return;
        isEnabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public PluginCommand getCommand(String name) { return host.pluginCommand(this, name); }

    public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }

    public void reloadConfig() {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        newConfig = config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        // Bukkit rejects a null or empty path and turns backslashes into slashes first; neither
        // happens here.
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            // With replace false and the file present, Bukkit logs a warning that the file already
            // exists; here the copy is skipped without a word.
            if (replace || !outFile.exists()) {
                outFile.getParentFile().mkdirs();
                Files.copy(in, outFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            logger.severe("Could not save " + outFile.getName() + " to " + outFile + ": " + ex);
        }
    }

    // From the plugin's class loader: its own jar only, as in Bukkit
    public InputStream getResource(String filename) {
        try {
            URL url = classLoader.getResource(filename);
            // Bukkit turns off URL caching on the connection before reading; here the stream opens
            // with default settings.
            return url == null ? null : url.openStream();
        } catch (IOException ex) {
            return null;
        }
    }
}
