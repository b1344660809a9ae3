package com.fennorex.utility.color;

import com.fennorex.FennoRex;
import com.fennorex.board.rendering.RenderProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ColorConverter {
    private final FennoRex plugin;

    // Color palettes
    private MapColorPalette advancedPalette = null;
    private MapColorPalette bukkitPalette = null;

    public ColorConverter(FennoRex plugin){
        this.plugin = plugin;
    }

    // Color converter

    private final float[] ditherMap = {
            -0.484375f,  0.265625f, -0.296875f,  0.453125f, -0.437500f,  0.312500f, -0.250000f,  0.500000f,
             0.015625f, -0.234375f,  0.203125f, -0.046875f,  0.062500f, -0.187500f,  0.250000f,  0.000000f,
            -0.359375f,  0.390625f, -0.421875f,  0.328125f, -0.312500f,  0.437500f, -0.375000f,  0.375000f,
             0.140625f, -0.109375f,  0.078125f, -0.171875f,  0.187500f, -0.062500f,  0.125000f, -0.125000f,
            -0.453125f,  0.296875f, -0.265625f,  0.484375f, -0.468750f,  0.281250f, -0.281250f,  0.468750f,
             0.046875f, -0.203125f,  0.234375f, -0.015625f,  0.031250f, -0.218750f,  0.218750f, -0.031250f,
            -0.328125f,  0.421875f, -0.390625f,  0.359375f, -0.343750f,  0.406250f, -0.406250f,  0.343750f,
             0.171875f, -0.078125f,  0.109375f, -0.140625f,  0.156250f, -0.093750f,  0.093750f, -0.156250f
    };

    // Sets the color palette: true is for advanced color-matching
    // initialize(), should only be called once before any other methods
    public void initialize() {
        // The null checks make repeated calls no-ops, so each palette is built at most once.
        if (bukkitPalette == null) bukkitPalette = new MapColorPalette(false,plugin.getBoardConfigManager().getPalettesDirectory());
        if (advancedPalette == null) advancedPalette = new MapColorPalette(true, plugin.getBoardConfigManager().getPalettesDirectory());
    }


    // This is the entry point used to generate map colors
    // Take an input color and return the map color that best matches
    public byte colorToByte(Color color, boolean advancedColor) {
        // initialize() must have run first, or the chosen palette is still null and this throws
        // NullPointerException.
        MapColorPalette pallete = (advancedColor) ? advancedPalette : bukkitPalette;
        return pallete.getColor(color);
    }

    // This is the entry point used to generate map colors
    // Take an input image and return a byte array mapped using a palette
    public byte[] imageToBytes(BufferedImage in, int w2, int h2, RenderProperties properties) {
        // A null image yields null rather than an empty array.
        if (in == null) return null;

        MapColorPalette colors = (properties.getAdvancedPalette()) ? advancedPalette : bukkitPalette;

        BufferedImage out;

        // Both branches produce a w2 x h2 ARGB image. Images larger in either dimension are
        // area-averaged down. Smaller ones are stretched by drawImage.
        if (in.getWidth() > w2 || in.getHeight() > h2) {
            Image scaled = in.getScaledInstance(w2, h2, Image.SCALE_AREA_AVERAGING);
            out = new BufferedImage(w2, h2, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics2D = out.createGraphics();
            graphics2D.drawImage(scaled, 0, 0, w2, h2 , null);
            graphics2D.dispose();
        } else {
            out = new BufferedImage(w2, h2, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics2D = out.createGraphics();
            graphics2D.drawImage(in, 0, 0, w2, h2 , null);
            graphics2D.dispose();
        }

        // Dithered pixels are written back fully opaque, so any partial alpha is lost. Fully
        // transparent pixels are skipped and stay transparent.
        if (properties.getDithering()) {
            for (int x = 0; x < out.getWidth(); x++) {
                for (int y = 0; y < out.getHeight(); y++) {
                    Color c = new Color(out.getRGB(x, y), true);

                    if (c.getAlpha() == 0) {
                        continue;
                    }

                    // The 8x8 table is indexed by x%8 column and y%8 row. Scaling by 31.875
                    // (255/8) gives offsets of about -15.4 to +15.9. For example, x=0, y=0 gives
                    // -0.484375 * 31.875 ≈ -15.44.
                    final float map = ditherMap[y % 8 + (x % 8) * 8] * 31.875f;
                    // Clamping is required because Color rejects channels outside 0..255.
                    final int offsetR = Math.max(Math.min(Math.round(c.getRed() + map), 255), 0);
                    final int offsetG = Math.max(Math.min(Math.round(c.getGreen() + map), 255), 0);
                    final int offsetB = Math.max(Math.min(Math.round(c.getBlue() + map), 255), 0);

                    out.setRGB(x, y, new Color(offsetR, offsetG, offsetB).getRGB());
                }
            }
        }

        // Pixels are read row-major with scansize = width, so res[y * w2 + x] holds pixel (x, y).
        int[] buffer = new int[out.getWidth() * out.getHeight()];
        out.getRGB(0, 0, out.getWidth(), out.getHeight(), buffer, 0, out.getWidth());

        byte[] res = new byte[out.getWidth() * out.getHeight()];


        for (int i = 0; i < buffer.length; i++) {
            res[i] = colors.getColor(new Color(buffer[i], true));
        }

        out.flush();

        return res;
    }
}
