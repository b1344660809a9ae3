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

    /** Looks straight at a pixel of the 2x2 board that faces north from the wall at z 10 (x 0..1, y 64..65). */
    String aim(int x, int y) {
        return run("tp " + (2 - x / 128.0) + " " + (66 - y / 128.0 - 1.62) + " 7 0 0");
    }

    /** Clicks a pixel of that board as the current player. */
    String click(int x, int y) {
        aim(x, y);
        return run("click right", "wait 4");
    }

    /** That board, named "sample", showing the README's sample board with the files it reads. */
    String sampleBoard() throws IOException {
        Path data = folder.resolve("plugins/FennoRex");
        Files.createDirectories(data.resolve("images"));
        Files.createDirectories(data.resolve("songs"));
        Files.createDirectories(folder.resolve("skins"));
        BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) red.setRGB(i % 16, i / 16, 0xFF0000);
        ImageIO.write(red, "png", data.resolve("images/logo.png").toFile());
        writeGif(data.resolve("images/anim.gif").toFile());
        // An .nbs header of the first format: length 40, one layer, the title
        Files.write(data.resolve("songs/theme.nbs"), new byte[] {40, 0, 1, 0, 5, 0, 0, 0, 'T', 'h', 'e', 'm', 'e'});
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 64 * 64; i++) skin.setRGB(i % 64, i / 64, 0xFF00C000);
        ImageIO.write(skin, "png", folder.resolve("skins/Alice.png").toFile());
        Path config = data.resolve("config.yml");
        Files.writeString(config, Files.readString(config).replaceAll("skin-url:.*", "skin-url: file:" + folder.resolve("skins") + "/%player_name%.png"));

        String created = createBoard("Alice", "sample", "0 64 9 SOUTH", "1 65 9 SOUTH");
        String readme = Files.readString(Path.of("..", "README.md"));
        int start = readme.indexOf("```yaml\nscenes:\n") + 16;
        return created + setScenes("sample", readme.substring(start, readme.indexOf("```", start)));
    }

    private static void writeGif(File file) throws IOException {
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int color : new int[] {0x0000FF, 0xFFFF00}) {
                BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 64; i++) frame.setRGB(i % 8, i / 8, color);
                writer.writeToSequence(new javax.imageio.IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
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
        return Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen()) + Math.abs(c.getBlue() - expected.getBlue()) < 100;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from) || Files.isDirectory(to) && Files.list(to).findAny().isPresent()) return;
        Files.createDirectories(to);
        try (Stream<Path> files = Files.list(from)) {
            for (Path file : files.toList()) Files.copy(file, to.resolve(file.getFileName()));
        }
    }
}
