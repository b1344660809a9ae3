// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    /**
     * Unlike Bukkit, which throws InvalidDescriptionException when name, version or main is
     * absent, this constructor checks nothing.
     */
    public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

    // For the host's pseudo-plugins
    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        map = Map.of("name", pluginName, "version", pluginVersion, "main", mainClass);
    }

    public String getName() { return (String) map.get("name"); }
    public String getMain() { return (String) map.get("main"); }
    public String getFullName() { return getName() + " v" + map.get("version"); }

    @SuppressWarnings("unchecked")
    public List<String> getDepend() { return (List<String>) map.getOrDefault("depend", List.of()); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of()); }
}
