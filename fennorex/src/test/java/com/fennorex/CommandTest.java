/*
 * Checks the /fennorex subcommands as a player and from the console. The tests look at help,
 * unknown commands, tab completion, the checks create makes on a selection, teleport, fonts, the
 * one-click name and coordinates actions, and reload. Each test starts a fresh 1.16.5 server with
 * Alice joined as the acting player. Results are read only from the printed chat and client lines.
 */
package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends StandInServer {

    /**
     * Runs before each test, so every test gets its own server and Alice always issues the
     * commands.
     */
    @BeforeEach
    void join() throws IOException {
        start("1.16.5");
        run("join Alice", "as Alice");
    }

    @Test
    void helpUnknownConsoleAndTabCompletion() {
        // A client language with no message file gets the default language
        assertTrue(run("locale Alice fr_fr", "/fennorex").contains("/fennorex teleport <name>"));
        assertTrue(run("/fennorex dance").contains("[Alice] chat: [FennoRex] Unknown command."));
        assertTrue(run("console fennorex create").contains("[console] [FennoRex] This command is not supported from console."));
        // The completions are listed in this exact order.
        assertTrue(run("tab /fennorex ").contains("tab: create, delete, reload, teleport, fonts, name, reset, coordinates"));
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        // Once a board exists, teleport completes its name.
        assertTrue(run("tab /fennorex teleport ").contains("tab: hall"));
    }

    @Test
    void createRefusesWrongSelections() {
        // With no corners placed, create asks for both corners first.
        String out = run("/fennorex create hall");
        // Corners at z 9 and z 11 are two blocks apart, so the selection is not one block wide.
        out += createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 11 NORTH");
        // Here the first corner is the upper block, which is refused.
        out += createBoard("Alice", "hall", "0 65 9 SOUTH", "1 64 9 SOUTH");
        // The tp to world "other" between the two places puts the corners in different worlds. The
        // next line moves Alice back.
        out += run("/fennorex create", "place 0 64 9 SOUTH", "tp 0.5 64 0.5 0 0 other", "place 1 65 9 SOUTH", "/fennorex create hall");
        run("tp 0.5 64 0.5 0 0 world");
        out += createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        // A second board under the same name is refused, even at another place.
        out += createBoard("Alice", "hall", "3 64 9 SOUTH", "4 65 9 SOUTH");
        for (String error : new String[] {"Place both corners of the selection tool before creating board hall.",
            "The selection must be one block wide.", "The first corner must be the lower one", "Both corners must be in the same world.",
            "Board hall has been created.", "A board with that name already exists."}) {
            assertTrue(out.contains(error), error);
        }
    }

    @Test
    void teleportFontsNameCoordinatesAndReload() {
        createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        assertTrue(run("/fennorex teleport hall").contains("[Alice] teleported to 1 65 8.5 0 0 world"));
        assertTrue(run("/fennorex teleport nowhere").contains("There is no board with that name."));
        assertTrue(run("/fennorex fonts").contains("[Alice] chat: > SansSerif"));
        run("/fennorex name");
        assertTrue(click(40, 100).contains("This board is called hall."));
        run("/fennorex coordinates");
        assertTrue(click(40, 100).contains("You clicked pixel x 40, y 100."));
        // The coordinates action answers one click only. A second click prints nothing.
        assertTrue(click(40, 100).indexOf("You clicked") < 0, "the process ends with the click");
        String reloaded = run("/fennorex reload", "wait 10");
        // A reload also sends the boards' maps to the players again.
        assertTrue(reloaded.contains("All boards have been reloaded.") && reloaded.contains("[Alice] map 0: 16384"), reloaded);
    }
}
