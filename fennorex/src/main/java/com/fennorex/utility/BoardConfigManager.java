/*
 * Reads and writes the board YAML files in the plugin folder and caches fonts from the fonts
 * folder. Loading waits for the palettes and then parses each board file into a location,
 * properties, render settings and scenes before registering it. A broken file is reported and
 * skipped, and the plugin is marked loaded after the pass. Saving writes the same keys that
 * loading reads, so a new board reloads as a one-scene board showing its name.
 */
package com.fennorex.utility;

import com.fennorex.FennoRex;
import com.fennorex.board.display.BoardLocation;
import com.fennorex.board.rendering.RenderProperties;
import com.fennorex.board.rendering.scenes.BoardSceneProvider;
import com.fennorex.data.board.BoardDataImplementation;
import com.fennorex.data.board.BoardProperties;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin folder's boards (one YAML file each), fonts and palettes.
 */
public class BoardConfigManager {
    private final FennoRex plugin;
    /**
     * Null until fonts are first requested and again after clearFonts, and filled under the
     * instance lock.
     */
    private ArrayList<Font> fonts = null;

    public BoardConfigManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds the palettes, then loads every saved board on the main thread, where boards show and render.
     */
    public void loadBoards() {
        try {
            plugin.getConverter().initialize();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        // Called off the main thread, the file pass is scheduled as a task instead of running
        // here.
        if (Bukkit.isPrimaryThread()) {
            loadBoardFiles();
        } else {
            Bukkit.getScheduler().runTask(plugin, this::loadBoardFiles);
        }
    }

    private void loadBoardFiles() {
        // listFiles gives null when the folder can't be listed, and requireNonNull turns that into
        // an exception.
        for (File file : Objects.requireNonNull(getDirectory("boards").listFiles((dir, name) -> name.endsWith(".yml")))) {
            // Strips the four-character suffix, so lobby.yml gives lobby.
            String name = file.getName().substring(0, file.getName().length() - 4);
            try {
                loadBoard(name);
            } catch (Exception e) {
                // Any exception, such as a missing location section or an unknown direction name,
                // skips only this file.
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[FennoRex] The board file " + file.getName() + " is broken and was skipped: " + e);
            }
        }
        plugin.setLoaded(true);
    }

    /**
     * Loads a saved board and registers it with its display.
     */
    public void loadBoard(String name) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = new YamlConfiguration();
        config.load(getBoardFile(name));
        // All location keys sit under location, so a file without that section fails with a null
        // pointer on the next line.
        ConfigurationSection section = config.getConfigurationSection("location");
        // Bukkit.getWorld gives null for a world that isn't loaded, and that null is passed on
        // unchecked.
        BoardLocation location = new BoardLocation(Bukkit.getWorld(section.getString("world")),
                section.getInt("minx"), section.getInt("miny"), section.getInt("minz"),
                section.getInt("maxx"), section.getInt("maxy"), section.getInt("maxz"),
                BlockFace.valueOf(section.getString("direction")));
        // The stored map ids must match the length of the location's own map array. For example, 6
        // tiles with 5 ids throws.
        int[] maps = section.getIntegerList("maps").stream().mapToInt(Integer::intValue).toArray();
        if (maps.length != location.getMaps().length) {
            throw new InvalidConfigurationException("the board has " + location.getMaps().length + " tiles but " + maps.length + " maps");
        }
        location.setMaps(maps);
        // Missing keys fall back to defaults: not global, start scene main, basic palette and no
        // dithering.
        BoardDataImplementation boardData = new BoardDataImplementation(plugin, name, location,
                new BoardProperties(config.getBoolean("properties.global"), config.getString("properties.startscene", "main")),
                new RenderProperties(config.getBoolean("render.advancedpalette"), config.getBoolean("render.dithering")),
                new BoardSceneProvider(config.getConfigurationSection("scenes")));
        // A board with the same name already in the provider is replaced.
        plugin.getBoardDataProvider().addBoard(boardData);
    }

    /**
     * Saves a new board: its location and maps, and a plain scene showing its name.
     */
    public void saveBoard(String name, BoardLocation location) throws IOException {
        YamlConfiguration config = new YamlConfiguration();
        // The keys mirror those that loadBoard reads, and the direction is saved by its enum name
        // so that BlockFace.valueOf can read it back.
        config.set("location.world", location.getWorld().getName());
        config.set("location.minx", location.getMinX());
        config.set("location.miny", location.getMinY());
        config.set("location.minz", location.getMinZ());
        config.set("location.maxx", location.getMaxX());
        config.set("location.maxy", location.getMaxY());
        config.set("location.maxz", location.getMaxZ());
        config.set("location.direction", location.getDirection().name());
        // The int array is boxed into a list, the form that getIntegerList reads back.
        config.set("location.maps", Arrays.stream(location.getMaps()).boxed().collect(Collectors.toList()));
        config.set("properties.global", false);
        config.set("properties.startscene", "main");
        config.set("render.advancedpalette", false);
        config.set("render.dithering", false);
        // The start scene main gets a background of the board's pixel size, with one text child
        // showing the board name at 10, 10.
        config.set("scenes.main.background.type", "background");
        config.set("scenes.main.background.color", "20 20 60");
        config.set("scenes.main.background.width", location.getPixelWidth());
        config.set("scenes.main.background.height", location.getPixelHeight());
        config.set("scenes.main.background.children.title.type", "text");
        config.set("scenes.main.background.children.title.text", name);
        config.set("scenes.main.background.children.title.x", 10);
        config.set("scenes.main.background.children.title.y", 10);
        // An existing file with the same name is overwritten.
        config.save(getBoardFile(name));
    }

    /**
     * Deletes a board's file; false when it can't be deleted.
     */
    public boolean deleteBoard(String name) {
        // File.delete also returns false when no such file exists.
        return getBoardFile(name).delete();
    }

    public File getPalettesDirectory() {
        return getDirectory("palettes");
    }

    /**
     * The fonts in the fonts folder (.ttf, .otf), then a few logical fonts every Java has.
     */
    public synchronized ArrayList<Font> getFonts() {
        // The list is built once: font files in listing order, then the three logical families.
        // Later calls return the same list until clearFonts.
        if (fonts == null) {
            fonts = new ArrayList<>();
            for (File file : Objects.requireNonNull(getDirectory("fonts").listFiles((dir, name) -> name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf")))) {
                try {
                    // createFont gives a font of size 1, the same size as the logical fonts added
                    // below.
                    fonts.add(Font.createFont(Font.TRUETYPE_FONT, file));
                } catch (FontFormatException | IOException e) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[FennoRex] The font " + file.getName() + " could not be loaded: " + e.getMessage());
                }
            }
            for (String name : new String[]{Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED}) {
                fonts.add(new Font(name, Font.PLAIN, 1));
            }
        }
        return fonts;
    }

    public synchronized void clearFonts() {
        fonts = null;
    }

    private File getBoardFile(String name) {
        return new File(getDirectory("boards"), name + ".yml");
    }

    private File getDirectory(String name) {
        File directory = new File(plugin.getDataFolder(), name);
        directory.mkdirs();
        return directory;
    }
}
