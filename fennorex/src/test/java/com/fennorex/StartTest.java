package com.fennorex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StartTest extends StandInServer {

    @ParameterizedTest
    @ValueSource(strings = {"1.8.8", "1.9.4", "1.10.2", "1.11.2", "1.12.2", "1.13.2", "1.14.4", "1.15.2", "1.16.1", "1.16.3", "1.16.5", "1.17", "1.17.1"})
    void enablesWithItsAdaptersAndDisables(String version) throws IOException {
        start(version);
        assertTrue(run("join Alice", "as Alice", "/fennorex help").contains("/fennorex create"));
        run("tp 0.5 64 7.5 0 0");
        String created = createBoard("Alice", "hall", "0 64 9 SOUTH", "1 65 9 SOUTH");
        // The selection's hologram is shown while corners are placed, then removed once the board
        // is created.
        assertTrue(created.contains("[Alice] hologram") && created.contains("removed"), created);
        // Board maps get the board's image; the server's own blank updates are filtered out
        String shown = created + run("wait 45");
        assertTrue(shown.contains("[Alice] map 0: 16384 non-zero bytes"), shown);
        assertFalse(shown.contains(": 0 non-zero bytes"), shown);

        // Disabling removes the holograms of an open selection
        run("/fennorex create", "place 3 64 9 SOUTH");
        // Only the output printed from here on belongs to the shutdown.
        int from = host.output().size();
        host.stop();
        String stopped = String.join("\n", host.output().subList(from, host.output().size()));
        assertTrue(stopped.contains("removed"), stopped);
        assertFalse(String.join("\n", host.output()).contains("[error]"));
    }
}
