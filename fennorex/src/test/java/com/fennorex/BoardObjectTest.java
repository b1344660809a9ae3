/*
 * Renders the sample board for joined players and checks, by pixel color and logged output, that
 * each object appears and acts: text, image, gif, 3D head and body, scroll pane, button,
 * permission-gated text, timers and random choice. A second test loads a scene of its own. It
 * checks that the head and body models turn when their parameters change, and that disabled or
 * permission-gated objects pass no clicks to their children.
 */
package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The README's sample board: every object shows or does what its keys say. */
class BoardObjectTest extends StandInServer {
    /**
     * The sample board's background; drawn and the tests treat any pixel that differs from it as
     * drawn content.
     */
    static final Color BACKGROUND = new Color(20, 20, 60);

    /**
     * Counts pixels in the rectangle of width by height from (left, top) that are not near the
     * background; 0 means nothing is drawn there, as for a hidden object.
     */
    static int drawn(BufferedImage image, int left, int top, int width, int height) {
        int count = 0;
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                if (!near(image, x, y, BACKGROUND)) count++;
            }
        }
        return count;
    }

    @Test
    void sampleBoardShowsEveryObject() throws IOException {
        start("1.16.5");
        run("join Alice", "as Alice");
        // The output of loading the board, aiming at its centre and waiting is joined into one
        // string for the song and chat checks.
        String shown = sampleBoard() + aim(128, 128) + run("wait 60");
        assertTrue(shown.contains("[Alice] song playing: Theme"), shown);
        assertTrue(shown.contains("[Alice] chat: Welcome Alice"), shown);

        BufferedImage board = wall("Alice", "1_65_9");
        assertTrue(near(board, 250, 130, BACKGROUND));
        assertTrue(drawn(board, 0, 4, 256, 20) > 30, "title text");
        assertTrue(drawn(board, 8, 28, 112, 24) > 30, "auto-sized text");
        assertTrue(near(board, 160, 52, Color.RED), "image");
        // Either of the gif's two frame colors may be showing at this moment.
        assertTrue(near(board, 220, 52, new Color(50, 50, 220)) || near(board, 220, 52, new Color(220, 220, 50)), "gif");
        // Green at the head's pixel, and more than 200 drawn pixels in the body's 48 by 48 area.
        assertTrue(near(board, 160, 108, new Color(0, 192, 0)) && drawn(board, 196, 84, 48, 48) > 200, "3D head and body");
        assertTrue(drawn(board, 8, 60, 112, 50) > 20, "scroll pane's first child");
        assertTrue(near(board, 20, 150, new Color(0, 150, 0)), "button");
        // The VIP text needs its permission
        assertTrue(drawn(board, 8, 120, 60, 16) == 0);
        // After the permission is granted and the board redraws, the VIP text appears.
        run("perm Alice fennorex.vip", "wait 5");
        assertTrue(drawn(wall("Alice", "1_65_9"), 8, 120, 60, 16) > 10);

        assertTrue(run("wait 60").contains("[Alice] chat: Tick"), "repeat timer");
        String picked = click(224, 152);
        // The choice is random, so either message passes.
        assertTrue(picked.contains("chat: Heads") || picked.contains("chat: Tails"), picked);
        int gifColor = wall("Alice", "1_65_9").getRGB(220, 52);
        run("wait 10");
        // After 10 waits, the gif's pixel has moved on to another frame.
        assertNotEquals(gifColor, wall("Alice", "1_65_9").getRGB(220, 52), "gif frames change");
        // A player with no skin to be had sees the default one
        run("join Bob", "as Bob", "tp 1 63 7 0 0", "wait 40");
        // The second player's skin area still has over 300 drawn pixels, from the default skin.
        assertTrue(drawn(wall("Bob", "1_65_9"), 136, 84, 48, 48) > 300);
        // Checks the whole host output for the test, not just the last command's output.
        assertFalse(String.join("\n", host.output()).contains("[error]"));
    }

    @Test
    void headsTurnWhenChangedAndHiddenChildrenStayDeaf() throws IOException {
        start("1.16.5");
        run("join Alice", "as Alice");
        sampleBoard();
        // Shared tail for the two disabled objects: a single button child that would chat
        // "Hidden", plus the braces that close the object.
        String hidden = " children: {b: {type: button, width: 64, height: 64, functions: {f: {type: sendmessage, message: Hidden}}}}}";
        // Head at x 0 to 127 and body at x 128 to 255 along the top; under them are their turning
        // buttons at x 0 and 64, y 128; then two disabled objects at y 192, and a vip-only pane at
        // (128, 128).
        setScenes("sample", "  main: {head: {type: head3d, width: 128, height: 128}, body: {type: skin3d, x: 128, width: 128, height: 128},"
            + " h: {type: button, y: 128, width: 64, height: 64, functions: {f: {type: changeobjectparameters, object: head, parameters: {rotationy: 1.2}}}},"
            + " b: {type: button, x: 64, y: 128, width: 64, height: 64, functions: {f: {type: changeobjectparameters, object: body, parameters: {rotationy: 1.2}}}},"
            + " off: {type: background, enabled: false, y: 192, width: 64, height: 64," + hidden + ","
            + " offpane: {type: scrollpane, enabled: false, x: 64, y: 192, width: 64, height: 64," + hidden + ","
            + " pane: {type: scrollpane, permission: vip, x: 128, y: 128, width: 128, height: 128,"
            + " children: {b: {type: button, width: 128, height: 128, functions: {f: {type: sendmessage, message: Secret}}}}}}\n");
        // The head, then the body, turned by its button; the click falls on a render pass, before the turned model is ready
        run("wait 1");
        // x 0 is the head and 128 the body; x / 2 + 30 gives 30 and 94, which fall inside the
        // buttons at x 0 and 64.
        for (int x : new int[] {0, 128}) {
            BufferedImage before = wall("Alice", "1_65_9");
            click(x / 2 + 30, 160);
            run("wait 20");
            // Compares the model's 128 by 128 area before and after the click.
            assertFalse(BoardTest.same(before.getSubimage(x, 0, 128, 128), wall("Alice", "1_65_9").getSubimage(x, 0, 128, 128)), "turned at " + x);
        }
        // A disabled object hides its children from clicks as from sight
        assertFalse(click(30, 220).contains("Hidden"));
        assertFalse(click(94, 220).contains("Hidden"));
        // The pane needs "vip"; granting that bare name, as the scene gives it, lets the same
        // click reach the child.
        assertFalse(click(200, 200).contains("Secret"));
        run("perm Alice vip");
        assertTrue(click(200, 200).contains("Secret"));
    }
}
