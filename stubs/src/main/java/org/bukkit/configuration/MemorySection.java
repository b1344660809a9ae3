// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: a section of nested values, paths split on '.';
// a missing value comes from the root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemoryConfiguration root;
    private final String fullPath;

    // For the root (MemoryConfiguration)
    protected MemorySection() {
        root = (MemoryConfiguration) this;
        fullPath = "";
    }

    private MemorySection(MemorySection parent, String key) {
        root = parent.root;
        fullPath = parent.fullPath(key);
    }

    private String fullPath(String path) { return fullPath.isEmpty() ? path : fullPath + "." + path; }

    private Object getDefault(String path) { return root.defaults == null ? null : root.defaults.get(fullPath(path)); }

    // This section's own values (FennoRex asks for no deep ones)
    @Override public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }
    /**
     * Ignores deep and returns only this level, where Bukkit with deep true also lists nested keys
     * as dotted paths.
     */
    @Override public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(map); }
    @Override public boolean contains(String path) { return get(path) != null; }
    @Override public Object get(String path) { return get(path, getDefault(path)); }

    /**
     * An empty path gives def here, where Bukkit returns this section itself.
     */
    private Object get(String path, Object def) {
        int dot = path.indexOf('.');
        Object value = map.get(dot < 0 ? path : path.substring(0, dot));
        if (dot >= 0) return value instanceof MemorySection section ? section.get(path.substring(dot + 1), def) : def;
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) child(path.substring(0, dot)).set(path.substring(dot + 1), value);
        else if (value == null) map.remove(path);
        else map.put(path, value);
    }

    // A new empty section at this path, its parents made where missing
    private MemorySection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) return child(path.substring(0, dot)).createSection(path.substring(dot + 1));
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    private MemorySection child(String key) { return map.get(key) instanceof MemorySection section ? section : createSection(key); }

    // Nested maps (as YAML gives them) become sections
    protected void setAll(Map<?, ?> values) {
        values.forEach((key, value) -> {
            if (value instanceof Map<?, ?> child) createSection(key.toString()).setAll(child);
            else set(key.toString(), value);
        });
    }

    /**
     * A section gives null or def here, where Bukkit gives the section's toString text.
     */
    @Override public String getString(String path) { return string(get(path), null); }
    @Override public String getString(String path, String def) { return string(get(path, def), def); }

    // Numbers and booleans as text; a section is no string
    private static String string(Object val, String def) { return val == null || val instanceof ConfigurationSection ? def : val.toString(); }

    @Override public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    @Override public int getInt(String path, int def) { return get(path, def) instanceof Number n ? n.intValue() : def; }
    @Override public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    @Override public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> result = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            // Skips text and character entries, which Bukkit's getIntegerList converts to
            // integers.
            for (Object o : list) if (o instanceof Number n) result.add(n.intValue());
        }
        return result;
    }

    /**
     * Never consults the defaults, while Bukkit creates a section here when only the defaults hold
     * one at this path.
     */
    @Override public ConfigurationSection getConfigurationSection(String path) { return get(path, null) instanceof ConfigurationSection s ? s : null; }
}
