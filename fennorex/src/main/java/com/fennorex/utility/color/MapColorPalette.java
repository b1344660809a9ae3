// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility.color;

import java.awt.Color;
import java.io.File;

public class MapColorPalette extends MapColorSpaceData {
    public MapColorPalette(boolean advanced, File palettesDirectory) { throw new UnsupportedOperationException(); }
    public byte getColor(Color color) { throw new UnsupportedOperationException(); }
}
