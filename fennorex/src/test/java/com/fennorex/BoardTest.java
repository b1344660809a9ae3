package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Host;

class BoardTest extends StandInServer {

    /**
     * Compares the two images pixel by pixel along one running index over a's width and height, so
     * b must be at least as large as a. For example, with width 256, index 300 is the pixel at x
     * 44, y 1.
     */
    static boolean same(BufferedImage a, BufferedImage b) {
        for (int i = 0; i < a.getWidth() * a.getHeight(); i++) {
            if (a.getRGB(i % a.getWidth(), i / a.getWidth()) != b.getRGB(i % a.getWidth(), i / a.getWidth())) return false;
        }
        return true;
    }

    /**
     * The text object writes %player_name% for each viewer, so Alice and Bob see different pixels.
     * Once the board file says global: true, both see the same image.
     */
    @Test
    void eachViewerGetsTheirOwnImageUnlessTheBoardIsGlobal() throws IOException {
        start("1.16.5");
        run("join Alice", "join Bob", "as Bob", "tp 0.5 64 6 0 0");
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        setScenes("hall", "  main: {name: {type: text, text: \"%player_name%\", fontsize: 30, width: 256, height: 40}}\n");
        assertFalse(same(wall("Alice", "1_65_9"), wall("Bob", "1_65_9")));
        Path file = folder.resolve("plugins/FennoRex/boards/hall.yml");
        // This replace assumes the created board file contains global: false. If it does not, the
        // file stays unchanged and the last assertion fails.
        Files.writeString(file, Files.readString(file).replace("global: false", "global: true"));
        run("console fennorex reload", "wait 10");
        assertTrue(same(wall("Alice", "1_65_9"), wall("Bob", "1_65_9")));
    }

    @Test
    void reloadAndQuitLeaveTheScenes() throws IOException {
        start("1.16.5");
        run("join Alice", "as Alice");
        sampleBoard();
        // The sample board already had a music player for the same song. The output must therefore
        // show that song stopping before it plays again.
        String left = setScenes("sample", "  main: {t: {type: repeatfunctiontimer, interval: 20, functions: {f: {type: sendmessage, message: Tick}}}, m: {type: musicplayer, song: theme.nbs}}\n");
        assertTrue(left.matches("(?s).*song stopped: Theme.*song playing: Theme.*"), left);
        run("console fennorex reload", "quit Alice", "join Alice", "wait 10");
        // With an interval of 20, 100 ticks of waiting give 5 messages, so only one timer may
        // still be running after the reload and the quit and rejoin. The split with limit -1
        // counts each occurrence: text holding "chat: Tick" twice splits into 3 pieces, which
        // gives 2.
        assertEquals(5, run("wait 100").split("chat: Tick", -1).length - 1);
        Path file = folder.resolve("plugins/FennoRex/boards/sample.yml");
        Files.writeString(file, Files.readString(file).replace("global: false", "global: true"));
        run("console fennorex reload", "wait 10");
        // A global board must also stop its song on reload before playing it again.
        assertTrue(run("console fennorex reload", "wait 10").matches("(?s).*song stopped: Theme.*song playing: Theme.*"), "global");
    }

    /**
     * On a 1.12.2 client, hiding the red background has to reach the client as a change to the top
     * left tile.
     */
    @Test
    void aTileTurnedTransparentReachesLegacyClients() throws IOException {
        start("1.12.2");
        run("join Alice");
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        setScenes("hall", "  main: {red: {type: background, color: 255 0 0, width: 128, height: 128},"
            + " off: {type: button, x: 128, y: 128, width: 128, height: 128, functions: {f: {type: switchenabledstate, object: red}}}}\n");
        assertTrue(near(wall("Alice", "1_65_9"), 50, 50, Color.RED));
        click(200, 200);
        // A value of 0 is a fully transparent pixel, not the red one that was there before.
        assertEquals(0, wall("Alice", "1_65_9").getRGB(50, 50));
    }

    /**
     * Each board is 3 blocks wide and 2 high, so 384 by 256 pixels. The key names the frame at the
     * viewer's top left, which is a different block for each facing.
     */
    @Test
    void boardsFaceEachWayWithTheirTilesInOrder() throws IOException {
        start("1.16.5");
        run("join Alice");
        createBoard("Alice", "north", "0 64 9 SOUTH", "2 65 9 SOUTH");
        createBoard("Alice", "south", "0 64 11 NORTH", "2 65 11 NORTH");
        createBoard("Alice", "west", "19 64 0 EAST", "19 65 2 EAST");
        createBoard("Alice", "east", "21 64 0 WEST", "21 65 2 WEST");
        run("wait 10");
        for (String topLeft : new String[] {"NORTH_2_65_9", "SOUTH_0_65_11", "WEST_19_65_0", "EAST_21_65_2"}) {
            BufferedImage board = wall("Alice", topLeft);
            assertEquals(384, board.getWidth());
            // The board's name at the viewer's top left, nothing at the top right
            assertTrue(BoardObjectTest.drawn(board, 0, 0, 64, 32) > 10 && BoardObjectTest.drawn(board, 300, 0, 84, 32) == 0, topLeft);
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.16.5", "1.17.1"})
    void boardsShowAgainAfterRestartAndOnceTheirChunkLoads(String version) throws IOException {
        start(version);
        run("join Alice");
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        restart(version);
        // After the restart and a rejoin, the stored board is sent again as a full map, 128 by 128
        // bytes, all of them non-zero.
        assertTrue(run("join Alice", "wait 10").contains("[Alice] map 3: 16384 non-zero bytes"));
        run("chunk unload 0 0", "console fennorex reload");
        // While its chunk is unloaded, a reload sends no map to the player. The map only arrives
        // again once the chunk loads.
        assertFalse(run("wait 10").contains("[Alice] map"));
        assertTrue(run("chunk load 0 0", "wait 10").contains("[Alice] map 3: 16384 non-zero bytes"));
    }

    /**
     * After /fennorex delete, the next click on a board picks that board. A 2x2 board then shows a
     * prompt with a red cancel area and a green confirm area.
     */
    @Test
    void deleteShowsTheConfirmationSceneThenCancelsOrDeletes() throws IOException {
        start("1.16.5");
        run("join Alice");
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        BufferedImage before = wall("Alice", "1_65_9");
        run("/fennorex delete");
        click(100, 100);
        BufferedImage confirm = wall("Alice", "1_65_9");
        assertTrue(BoardObjectTest.drawn(confirm, 0, 10, 256, 25) > 0, "prompt");
        assertTrue(near(confirm, 30, 60, Color.RED) && near(confirm, 96, 60, Color.GREEN));
        click(30, 60);
        // Cancelling must restore the exact earlier image of the board.
        assertTrue(same(before, wall("Alice", "1_65_9")), "cancel gives the board back");

        run("/fennorex delete");
        click(100, 100);
        assertTrue(click(96, 60).contains("Board hall has been deleted."));
        assertFalse(Files.exists(folder.resolve("plugins/FennoRex/boards/hall.yml")));
        // The listing of client maps no longer holds the board's frames.
        assertFalse(run("maps maps").contains("NORTH_1_65_9"), "frames removed");

        // A 1x1 board (the first corner broken and placed again) gets no prompt
        run("/fennorex create", "place 0 64 9 SOUTH", "tp 0.5 62.88 7 0 0", "click left", "place 0 64 9 SOUTH", "/fennorex create one", "wait 10");
        // On the 1x1 board, the click after delete shows no prompt. The tile's top 40 rows end up
        // entirely black.
        run("/fennorex delete");
        click(200, 200);
        assertEquals(128 * 40, countBlack(wall("Alice", "0_64_9")));
    }

    /**
     * Counts the pixels close to black in the top strip, 128 wide and 40 high. The index i maps to
     * x = i % 128 and y = i / 128, so i = 300 gives (44, 2). The image must be at least that
     * large.
     */
    static int countBlack(BufferedImage image) {
        int count = 0;
        for (int i = 0; i < 128 * 40; i++) count += near(image, i % 128, i / 128, Color.BLACK) ? 1 : 0;
        return count;
    }

    @Test
    void resetStartsThePlayerAgainInTheStartScene() throws IOException {
        start("1.16.5");
        run("join Alice", "as Alice");
        sampleBoard();
        // This click moves the sample board to another scene, which is dark red at 250, 250. The
        // reset must bring back the start scene's background.
        click(172, 216);
        assertTrue(near(wall("Alice", "1_65_9"), 250, 250, new Color(90, 0, 0)));
        run("/fennorex reset");
        assertTrue(click(100, 100).contains("This board has been reset for you."));
        assertTrue(near(wall("Alice", "1_65_9"), 250, 130, BoardObjectTest.BACKGROUND));
    }

    /**
     * Another plugin's object and function providers are used by type name. An unknown type is
     * reported in the reload output.
     */
    @Test
    void otherPluginsAddObjectsAndFunctions() throws IOException {
        // Once for the palettes, then again with FennoRex and a second plugin as a server loads them
        start("1.16.5");
        // This stop is needed so the second server can start from the same folder, which now holds
        // the palettes built by the first start.
        host.stop();
        // The second plugin's jar, built against FennoRex, that depends on it
        Path source = folder.resolve("Stripes.java");
        Files.writeString(source, """
            package stripes;
            public class Stripes extends org.bukkit.plugin.java.JavaPlugin {
                @Override public void onEnable() {
                    var fennoRex = (com.fennorex.FennoRex) getServer().getPluginManager().getPlugin("FennoRex");
                    fennoRex.registerBoardObjectProvider(name -> name.equals("stripe") ? new com.fennorex.board.rendering.boardobjects.BackgroundRenderer() : null);
                    fennoRex.registerBoardFunctionProvider(name -> name.equals("shout") ? new com.fennorex.board.scripting.functions.SendMessageFunction() : null);
                }
            }
            """);
        // The system compiler returns 0 on success. With no -d option, it writes Stripes.class
        // next to the source file, which is where the jar step reads it from.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), source.toString()));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(Files.createDirectories(folder.resolve("plugins")).resolve("Stripes.jar")))) {
            jar.putNextEntry(new JarEntry("plugin.yml"));
            // depend makes the host enable FennoRex before Stripes, so getPlugin("FennoRex") finds
            // it in onEnable.
            jar.write("{name: Stripes, version: 1, main: stripes.Stripes, depend: [FennoRex]}".getBytes());
            jar.putNextEntry(new JarEntry("stripes/Stripes.class"));
            jar.write(Files.readAllBytes(source.resolveSibling("Stripes.class")));
        }
        // FennoRex's classes only from its own loader, as from its jar, not from the host's
        ClassLoader server = new ClassLoader(Host.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.fennorex.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        host = new Host(folder.toFile(), "1.16.5");
        host.loadPlugin(new URLClassLoader(new URL[] {FennoRex.class.getProtectionDomain().getCodeSource().getLocation()}, server));
        host.loadPlugins();
        host.enable();
        run("join Alice", "wait 20");
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        // stripe draws like a background and shout sends a message. The misspelled strpe must only
        // be reported, while the other objects still load.
        assertTrue(setScenes("hall", "  main: {s: {type: stripe, color: 255 0 0, width: 256, height: 256}, typo: {type: strpe},"
            + " b: {type: button, y: 200, width: 50, height: 50, functions: {f: {type: shout, message: Hey}}}}\n").contains("unknown board object type 'strpe'"));
        assertTrue(near(wall("Alice", "1_65_9"), 100, 100, Color.RED));
        // The point 20, 220 lies inside the button, which spans x 0..50 and y 200..250.
        assertTrue(click(20, 220).contains("[Alice] chat: Hey"));
    }
}
