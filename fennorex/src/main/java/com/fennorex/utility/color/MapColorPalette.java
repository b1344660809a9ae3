package com.fennorex.utility.color;

import org.bukkit.map.MapPalette;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.stream.IntStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The map color of every RGB value: the Bukkit palette matches as the server does, the advanced
 * one by the distance in CIE Lab. Built once and kept, deflated, in the palettes folder.
 */
public class MapColorPalette extends MapColorSpaceData {
	
	// Cells of 8x8x8 RGB values, each searched only among the colors that can be nearest in it.
	private static final int CELL = 8;
	
	private final boolean advanced;
	private int count = 0;
	// The palette's channels and Lab values, by map color.
	private final int[] reds = new int[256], greens = new int[256], blues = new int[256];
	private final double[][] labs = new double[256][3];
	
	public MapColorPalette(boolean advanced, File palettesDirectory) {
		this.advanced = advanced;
		// Map colors from 4 on can be matched; the first index that throws ends the palette.
		for (; this.count < 256; this.count++) {
			try {
				Color color = MapPalette.getColor((byte) this.count);
				this.setColor((byte) this.count, color);
				this.reds[this.count] = color.getRed();
				this.greens[this.count] = color.getGreen();
				this.blues[this.count] = color.getBlue();
				lab(color.getRed(), color.getGreen(), color.getBlue(), this.labs[this.count], 0);
			} catch (RuntimeException e) {
				break;
			}
		}
		// The color count is in the name, so another server version's palette is not read.
		File file = new File(palettesDirectory, (advanced ? "advanced_" : "bukkit_") + this.count + ".palette");
		byte[] data = new byte[16777216];
		try (DataInputStream in = new DataInputStream(new InflaterInputStream(new BufferedInputStream(new FileInputStream(file))))) {
			in.readFully(data);
			for (int i = 0; i < data.length; i++) {
				this.set(i, data[i]);
			}
			return;
		} catch (IOException e) {
			// Missing or unreadable: built below.
		}
		IntStream.range(0, 32768).parallel().forEach(this::buildCell);
		for (int i = 0; i < data.length; i++) {
			data[i] = this.get(i);
		}
		palettesDirectory.mkdirs();
		try (OutputStream out = new DeflaterOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public byte getColor(Color color) {
		if (color.getAlpha() < 128) {
			return 0;
		}
		return this.get(color.getRed(), color.getGreen(), color.getBlue());
	}
	
	/**
	 * Matches the RGB values of one cell. A color is a candidate when its least distance to the
	 * cell is at most the smallest greatest distance of any color to it.
	 */
	private void buildCell(int cell) {
		int r0 = (cell & 31) * CELL, g0 = (cell >> 5 & 31) * CELL, b0 = (cell >> 10) * CELL;
		int r1 = r0 + CELL - 1, g1 = g0 + CELL - 1, b1 = b0 + CELL - 1;
		double[] low = new double[this.count];
		double[] high = new double[this.count];
		double limit = Double.MAX_VALUE;
		// The Lab values of the cell's RGB values, and their bounds.
		double[] lab = new double[this.advanced ? CELL * CELL * CELL * 3 : 0];
		double[] labLow = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
		double[] labHigh = { -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int p = 0; p < lab.length; p += 3) {
			lab(r0 + p / 3 / (CELL * CELL), g0 + p / 3 / CELL % CELL, b0 + p / 3 % CELL, lab, p);
			for (int k = 0; k < 3; k++) {
				labLow[k] = Math.min(labLow[k], lab[p + k]);
				labHigh[k] = Math.max(labHigh[k], lab[p + k]);
			}
		}
		for (int i = 4; i < this.count; i++) {
			if (this.advanced) {
				for (int k = 0; k < 3; k++) {
					low[i] += square(Math.max(0, Math.max(labLow[k] - this.labs[i][k], this.labs[i][k] - labHigh[k])));
					high[i] += square(Math.max(Math.abs(labLow[k] - this.labs[i][k]), Math.abs(labHigh[k] - this.labs[i][k])));
				}
			} else {
				double meanLow = (r0 + this.reds[i]) / 2.0, meanHigh = (r1 + this.reds[i]) / 2.0;
				low[i] = (2 + meanLow / 256.0) * square(gap(r0, r1, this.reds[i])) + 4.0 * square(gap(g0, g1, this.greens[i]))
						+ (2 + (255 - meanHigh) / 256.0) * square(gap(b0, b1, this.blues[i]));
				high[i] = (2 + meanHigh / 256.0) * square(reach(r0, r1, this.reds[i])) + 4.0 * square(reach(g0, g1, this.greens[i]))
						+ (2 + (255 - meanLow) / 256.0) * square(reach(b0, b1, this.blues[i]));
			}
			limit = Math.min(limit, high[i]);
		}
		int[] candidates = new int[this.count];
		int size = 0;
		for (int i = 4; i < this.count; i++) {
			if (low[i] <= limit * (1 + 1e-9) + 1e-9) {
				candidates[size++] = i;
			}
		}
		int p = 0;
		for (int r = r0; r <= r1; r++) {
			for (int g = g0; g <= g1; g++) {
				for (int b = b0; b <= b1; b++, p += 3) {
					int index = 0;
					double best = -1;
					for (int j = 0; j < size; j++) {
						int i = candidates[j];
						double distance;
						if (this.advanced) {
							distance = square(lab[p] - this.labs[i][0]) + square(lab[p + 1] - this.labs[i][1]) + square(lab[p + 2] - this.labs[i][2]);
						} else {
							// MapPalette.matchColor's weighted distance, in its order of operations.
							double rmean = (r + this.reds[i]) / 2.0;
							double dr = r - this.reds[i];
							double dg = g - this.greens[i];
							int db = b - this.blues[i];
							double weightR = 2 + rmean / 256.0;
							double weightG = 4.0;
							double weightB = 2 + (255 - rmean) / 256.0;
							distance = weightR * dr * dr + weightG * dg * dg + weightB * db * db;
						}
						if (distance < best || best == -1) {
							best = distance;
							index = i;
						}
					}
					this.set(r, g, b, (byte) index);
				}
			}
		}
	}
	
	private static double square(double value) {
		return value * value;
	}
	
	/**
	 * Least and greatest distance from a value to the range low..high.
	 */
	private static int gap(int low, int high, int value) {
		return Math.max(0, Math.max(low - value, value - high));
	}
	
	private static int reach(int low, int high, int value) {
		return Math.max(Math.abs(low - value), Math.abs(high - value));
	}
	
	private static double linear(int channel) {
		double c = channel / 255.0;
		return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
	}
	
	private static double f(double t) {
		return t > 216.0 / 24389.0 ? Math.cbrt(t) : t * 841.0 / 108.0 + 4.0 / 29.0;
	}
	
	/**
	 * The CIE Lab value of an sRGB color (D65 white), written at offset in lab.
	 */
	private static void lab(int red, int green, int blue, double[] lab, int offset) {
		double r = LINEAR[red], g = LINEAR[green], b = LINEAR[blue];
		double fx = f((0.4124 * r + 0.3576 * g + 0.1805 * b) / 0.95047);
		double fy = f(0.2126 * r + 0.7152 * g + 0.0722 * b);
		double fz = f((0.0193 * r + 0.1192 * g + 0.9505 * b) / 1.08883);
		lab[offset] = 116 * fy - 16;
		lab[offset + 1] = 500 * (fx - fy);
		lab[offset + 2] = 200 * (fy - fz);
	}
	
	private static final double[] LINEAR = IntStream.range(0, 256).mapToDouble(MapColorPalette::linear).toArray();
	
}
