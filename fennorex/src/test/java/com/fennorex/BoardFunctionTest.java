/*
 * Drives the sample board through the test server's commands. Each button is checked by clicking a
 * pixel coordinate on the wall and then reading either the output the click returns or the colors
 * of the wall rendered afterwards. One test runs chat, buying and selling, windows, server
 * switching, sound, scrolling, renaming, hiding, toggling, pausing and scene changes in sequence.
 * Later checks depend on the money, inventory and board state that earlier clicks leave behind.
 */
package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The README's sample board: each button's function does what its name says. */
class BoardFunctionTest extends StandInServer {

    BufferedImage board() throws IOException {
        // The wall "1_65_9" rendered as the joined player sees it.
        return wall("Alice", "1_65_9");
    }

    @Test
    void buttonsRunTheirFunctions() throws IOException {
        start("1.16.5");
        // 15 covers one purchase at 10 but not a second, because 15 − 10 = 5 is less than 10.
        run("join Alice", "as Alice", "money Alice 15");
        sampleBoard();
        run("wait 20");
        assertTrue(click(28, 152).contains("[Alice] chat: Hi Alice"));
        assertFalse(click(52, 152).contains("chat:"), "a click between buttons does nothing");

        assertTrue(click(124, 152).contains("You bought 2x Diamond for 10.0"));
        assertTrue(click(124, 152).contains("You need 10.0 to buy this."));
        // Each sale gives 5 for one diamond; two were bought, so after this sale and the next one
        // the third sale finds none.
        assertTrue(click(172, 152).contains("You sold 1x Diamond for 5.0"));
        click(172, 152);
        assertTrue(click(172, 152).contains("You need 1x Diamond to sell."));
        // What does not fit in a full inventory is neither paid for nor lost
        Bukkit.getOnlinePlayers().iterator().next().getInventory().addItem(new ItemStack(Material.STONE, 64 * 36, (short) 0));
        assertTrue(click(124, 152).contains("You bought 0x Diamond for 0.0"));
        // 15 − 10 + 5 + 5 = 15: one purchase, two sales, and nothing charged for the empty
        // purchase.
        assertTrue(run("money Alice").contains("15"));

        assertTrue(click(28, 184).contains("[Alice] window opened: ENCHANTING"));
        assertTrue(click(76, 184).contains("[Alice] window opened: WORKBENCH"));
        assertTrue(click(224, 216).contains("[Alice] plugin message BungeeCord: Connect lobby"));
        assertTrue(click(28, 216).contains("[Alice] song stopped: Theme"));

        // Counts non-background pixels in the scroll pane's area; a different count after the
        // click shows other content there.
        int first = BoardObjectTest.drawn(board(), 8, 60, 112, 50);
        click(124, 184);
        assertNotEquals(first, BoardObjectTest.drawn(board(), 8, 60, 112, 50), "scrolled to the second text");
        click(124, 216);
        BufferedImage renamed = board();
        int red = 0;
        // Scans the 112 by 24 logo area from (8, 28), pixel i at x = 8 + i mod 112 and y = 28 + i
        // / 112, counting pixels near red.
        for (int i = 0; i < 112 * 24; i++) red += near(renamed, 8 + i % 112, 28 + i / 112, Color.RED) ? 1 : 0;
        assertTrue(red > 30, "logo renamed in red");
        click(172, 184);
        assertEquals(0, BoardObjectTest.drawn(board(), 8, 28, 112, 24), "logo hidden");
        click(224, 184);
        assertTrue(near(board(), 160, 52, BoardObjectTest.BACKGROUND), "picture switched off");
        click(224, 184);
        assertTrue(near(board(), 160, 52, Color.RED), "picture switched on");
        click(76, 216);
        int gif = board().getRGB(220, 52);
        run("wait 10");
        // The same pixel is unchanged after waiting, which frame changes would otherwise alter.
        assertEquals(gif, board().getRGB(220, 52), "gif paused");

        click(172, 216);
        assertTrue(near(board(), 250, 250, new Color(90, 0, 0)), "second scene");
        // This click goes back to the main scene, which is recognised by the background color at
        // (250, 130).
        click(38, 23);
        assertTrue(near(board(), 250, 130, BoardObjectTest.BACKGROUND), "back in main");

        // This button both chats and reloads, so the output of this one click holds both lines.
        String ran = click(76, 152);
        assertTrue(ran.contains("[Alice] chat: > "), ran);
        assertTrue(ran.contains("[console] [FennoRex] All boards have been reloaded."), ran);
    }
}
