// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setIndent(2);
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    /**
     * Writes no header comment, which Bukkit's save puts ahead of the YAML when one is set.
     */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), map.isEmpty() ? "" : yaml().dump(toMap(this)), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> result = new LinkedHashMap<>();
        section.getValues(false).forEach((key, value) -> result.put(key, value instanceof ConfigurationSection child ? toMap(child) : value));
        return result;
    }

    public void load(File file) throws IOException, InvalidConfigurationException { load(new FileReader(file, StandardCharsets.UTF_8)); }

    /**
     * Drops any header comment in the text, which Bukkit's load keeps as the options' header.
     */
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        Object input;
        try (reader) {
            input = yaml().load(reader);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
        }
        if (input instanceof Map<?, ?> values) {
            map.clear();
            setAll(values);
        } else if (input != null) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
    }

    // A missing file gives an empty configuration, as in Bukkit
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(new FileReader(file, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    // Unreadable text gives an empty configuration and a logged error, as in Bukkit
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception ex) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Cannot load configuration", ex);
        }
        return config;
    }
}
