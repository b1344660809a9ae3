/*
 * Holds a lookup table from every 24-bit RGB value to a map color byte, plus the Color shown for
 * each of the 256 map color values. Subclasses fill it through the protected setters and read it
 * with get, either by packed index or by three components.
 */
package com.fennorex.utility.color;

import java.awt.Color;
import java.util.Arrays;

/**
 * Stores a map color byte for every 24-bit RGB value and the color of each map color.
 */
public class MapColorSpaceData implements Cloneable {
	
	private final Color[] colors = new Color[256];
	private final byte[] data = new byte[16777216];
	
	public MapColorSpaceData() {
		// Every slot shares one fully transparent Color instance until setColor replaces it.
		Arrays.fill(this.colors, new Color(0, 0, 0, 0));
	}
	
	protected final void clearRGBData() {
		Arrays.fill(this.data, (byte) 0);
	}
	
	protected final void clear() {
		Arrays.fill(this.colors, new Color(0, 0, 0, 0));
		Arrays.fill(this.data, (byte) 0);
	}
	
	void readFrom(MapColorSpaceData m) {
		System.arraycopy(m.data, 0, this.data, 0, this.data.length);
		// Copies the Color references themselves into this instance's slots.
		System.arraycopy(m.colors, 0, this.colors, 0, this.colors.length);
	}
	
	protected final void setColor(byte mapColor, Color color) {
		// Masking turns a signed byte into 0..255, so (byte) -1 maps to slot 255.
		this.colors[mapColor & 0xFF] = color;
	}
	
	protected final Color getColor(byte mapColor) {
		return this.colors[mapColor & 0xFF];
	}
	
	protected final void set(int x, int y, int z, byte mapColor) {
		this.data[MapColorSpaceData.getDataIndex(x, y, z)] = mapColor;
	}
	
	public final byte get(int x, int y, int z) {
		return this.data[MapColorSpaceData.getDataIndex(x, y, z)];
	}
	
	protected final void set(int index, byte mapColor) {
		this.data[index] = mapColor;
	}
	
	public final byte get(int index) {
		return this.data[index];
	}
	
	@Override
	public MapColorSpaceData clone() {
		MapColorSpaceData m = new MapColorSpaceData();
		System.arraycopy(this.colors, 0, m.colors, 0, this.colors.length);
		System.arraycopy(this.data, 0, m.data, 0, this.data.length);
		return m;
	}
	
	private static int getDataIndex(int x, int y, int z) {
		// Only the low 8 bits of each component count, with x as the lowest byte and z as the
		// highest; for example (1, 2, 3) gives 1 + 512 + 196608 = 197121.
		return (x & 0xFF) + ((y & 0xFF) << 8) + ((z & 0xFF) << 16);
	}
	
}
