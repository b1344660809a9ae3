// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: a section of nested values, paths split on '.'.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final String path;
    private final String fullPath;

    // For the root (MemoryConfiguration)
    protected MemorySection() {
        if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        this.path = "";
        this.fullPath = "";
        this.root = (Configuration) this;
    }

    protected MemorySection(ConfigurationSection parent, String path) {
        this.path = path;
        this.root = parent.getRoot();
        this.fullPath = createPath(parent, path);
    }

    private static String createPath(ConfigurationSection section, String key) {
        String parentPath = section.getCurrentPath();
        return parentPath.isEmpty() ? key : parentPath + "." + key;
    }

    private boolean copyDefaults() { return root != null && root.options().copyDefaults(); }

    private ConfigurationSection getDefaultSection() {
        Configuration defaults = root == null ? null : root.getDefaults();
        if (defaults == null) return null;
        return fullPath.isEmpty() ? defaults : defaults.getConfigurationSection(fullPath);
    }

    private Object getDefault(String path) {
        Configuration defaults = root == null ? null : root.getDefaults();
        return defaults == null ? null : defaults.get(createPath(this, path));
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return getValues(deep).keySet();
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<>();
        ConfigurationSection defaults = getDefaultSection();
        if (defaults != null && copyDefaults()) result.putAll(defaults.getValues(deep));
        mapChildren(result, this, deep, "");
        return result;
    }

    private static void mapChildren(Map<String, Object> output, MemorySection section, boolean deep, String prefix) {
        for (Map.Entry<String, Object> entry : section.map.entrySet()) {
            output.put(prefix + entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof MemorySection child) mapChildren(output, child, true, prefix + entry.getKey() + ".");
        }
    }

    @Override public boolean contains(String path) { return get(path) != null; }
    @Override public boolean isSet(String path) { return copyDefaults() ? contains(path) : get(path, null) != null; }
    @Override public String getCurrentPath() { return fullPath; }
    @Override public String getName() { return path; }
    @Override public Configuration getRoot() { return root; }
    @Override public Object get(String path) { return get(path, getDefault(path)); }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection section ? section.get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            ConfigurationSection child = getConfigurationSectionOwn(key);
            if (child == null) {
                if (value == null) return;
                child = createSection(key);
            }
            child.set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    private ConfigurationSection getConfigurationSectionOwn(String key) {
        return map.get(key) instanceof ConfigurationSection section ? section : null;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            ConfigurationSection parentSection = getConfigurationSectionOwn(path.substring(0, dot));
            if (parentSection == null) parentSection = createSection(path.substring(0, dot));
            return parentSection.createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getValue() instanceof Map<?, ?> child) section.createSection(entry.getKey().toString(), child);
            else section.set(entry.getKey().toString(), entry.getValue());
        }
        return section;
    }

    @Override public String getString(String path) { return getString(path, null); }

    // Numbers and booleans as text; a section is no string
    @Override
    public String getString(String path, String def) {
        Object val = get(path, def);
        return val == null || val instanceof ConfigurationSection ? def : val.toString();
    }

    @Override public boolean isString(String path) { return get(path) instanceof String; }
    @Override public int getInt(String path) { return getInt(path, number(getDefault(path), 0).intValue()); }
    @Override public int getInt(String path, int def) { return number(get(path, def), def).intValue(); }
    @Override public boolean getBoolean(String path) { return getBoolean(path, getDefault(path) instanceof Boolean b && b); }
    @Override public boolean getBoolean(String path, boolean def) { return get(path, def) instanceof Boolean b ? b : def; }
    @Override public double getDouble(String path) { return getDouble(path, number(getDefault(path), 0).doubleValue()); }
    @Override public double getDouble(String path, double def) { return number(get(path, def), def).doubleValue(); }
    @Override public long getLong(String path) { return getLong(path, number(getDefault(path), 0).longValue()); }
    @Override public long getLong(String path, long def) { return number(get(path, def), def).longValue(); }
    @Override public List<?> getList(String path) { return getList(path, getDefault(path) instanceof List<?> l ? l : null); }
    @Override public List<?> getList(String path, List<?> def) { return get(path, def) instanceof List<?> l ? l : def; }

    private static Number number(Object value, Number def) { return value instanceof Number n ? n : def; }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
        }
        return result;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof Number n) result.add(n.intValue());
                else if (o instanceof String s) { try { result.add(Integer.valueOf(s)); } catch (NumberFormatException ignored) {} }
                else if (o instanceof Character c) result.add((int) c);
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path, null);
        if (val != null) return val instanceof ConfigurationSection section ? section : null;
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + (root == null ? null : root.getClass().getSimpleName()) + "']";
    }
}
