// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility;

import com.fennorex.FennoRex;

import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

public class BoardConfigManager {
    private final FennoRex plugin;

    public BoardConfigManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    public void loadBoards() { throw new UnsupportedOperationException(); }
    public File getPalettesDirectory() { throw new UnsupportedOperationException(); }
    public ArrayList<Font> getFonts() { throw new UnsupportedOperationException(); }
    public void clearFonts() { throw new UnsupportedOperationException(); }
}
