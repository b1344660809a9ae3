package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;

import standin.Host;

/**
 * The stand-in server with FennoRex loaded from the classpath as the host loads a plugin jar, in a
 * fresh folder; console lines run as a server owner types them.
 */
abstract class StandInServer {
    // Palettes take a while to build: one set serves every test
    private static final Path PALETTES = Path.of("target", "palettes");

    Host host;
    Path folder;

    void start(String version) throws IOException {
        if (folder == null) folder = Files.createTempDirectory("fennorex");
        Path palettes = folder.resolve("plugins/FennoRex/palettes");
        copy(PALETTES, palettes);
        host = new Host(folder.toFile(), version);
        host.loadPlugin(FennoRex.class.getClassLoader());
        host.enable();
        for (int i = 0; i < 1200 && !plugin().isLoaded(); i++) host.run("wait 1");
        assertTrue(plugin().isLoaded(), "boards loaded");
        copy(palettes, PALETTES);
    }

    void restart(String version) throws IOException {
        host.stop();
        start(version);
    }

    @AfterEach
    void stop() {
        if (host != null) host.stop();
    }

    FennoRex plugin() {
        return (FennoRex) Bukkit.getPluginManager().getPlugin("FennoRex");
    }

    /** Runs console lines and gives what they printed. */
    String run(String... lines) {
        int from = host.output().size();
        for (String line : lines) host.run(line);
        List<String> output = host.output();
        return String.join("\n", output.subList(from, output.size()));
    }

    /** A player joins and builds a board with the selection tool, its corners given as blocks. */
    String createBoard(String player, String name, String first, String second) {
        return run("as " + player, "/fennorex create", "place " + first, "place " + second, "/fennorex create " + name, "wait 10");
    }

    /** Writes a board's scenes into its file, then reloads, as an owner edits a board. */
    String setScenes(String board, String scenes) throws IOException {
        Path file = folder.resolve("plugins/FennoRex/boards/" + board + ".yml");
        String text = Files.readString(file);
        Files.writeString(file, text.substring(0, text.indexOf("scenes:")) + "scenes:\n" + scenes.stripIndent());
        return run("console fennorex reload", "wait 10");
    }

    /** What a player's client shows on the wall whose top left frame is given. */
    BufferedImage wall(String player, String topLeft) throws IOException {
        Path out = folder.resolve("maps");
        run("maps maps");
        try (Stream<Path> files = Files.list(out)) {
            File file = files.filter(f -> f.getFileName().toString().startsWith(player + "_") && f.toString().endsWith(topLeft + ".png"))
                .findFirst().orElseThrow().toFile();
            return ImageIO.read(file);
        }
    }

    static boolean near(BufferedImage image, int x, int y, Color expected) {
        Color c = new Color(image.getRGB(x, y));
        return Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen()) + Math.abs(c.getBlue() - expected.getBlue()) < 60;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from) || Files.isDirectory(to) && Files.list(to).findAny().isPresent()) return;
        Files.createDirectories(to);
        try (Stream<Path> files = Files.list(from)) {
            for (Path file : files.toList()) Files.copy(file, to.resolve(file.getFileName()));
        }
    }
}
