/*
 * Turns RGB colors and whole images into map color bytes using one of two MapColorPalette
 * instances, the advanced one or the Bukkit one. initialize builds whichever palette is still null
 * on the plugin's thread pool and blocks until those builds finish. It must run before colorToByte
 * or imageToBytes, which read the palette fields directly. imageToBytes redraws the image at the
 * target size, can apply ordered dithering from ditherMap, then looks up each pixel in the chosen
 * palette.
 */
package com.fennorex.utility.color;

import com.fennorex.FennoRex;
import com.fennorex.board.rendering.RenderProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ColorConverter {
	
	/**
	 * Supplies the thread pool and the palettes directory that initialize uses.
	 */
	private final FennoRex plugin;
	
	public ColorConverter(FennoRex plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Both palettes start null and are filled by initialize; the boolean passed to MapColorPalette
	 * selects which of the two is built.
	 */
	private MapColorPalette advancedPalette = null;
	private MapColorPalette bukkitPalette = null;
	
	/**
	 * Loads the missing palettes on the plugin's thread pool and waits for them.
	 */
	public void initialize() throws InterruptedException {
		ArrayList<FutureTask<?>> tasks = new ArrayList<FutureTask<?>>();
		if (this.advancedPalette == null) {
			// The lambda writes the field from a pool thread; the later task.get() both waits for
			// that write and makes it visible to the calling thread.
			Runnable runnable = () -> {
				this.advancedPalette = new MapColorPalette(true, this.plugin.getBoardConfigManager().getPalettesDirectory());
			};
			FutureTask<?> task = new FutureTask<Object>(runnable, null);
			this.plugin.submitToThreadPool(task);
			tasks.add(task);
		}
		if (this.bukkitPalette == null) {
			Runnable runnable = () -> {
				this.bukkitPalette = new MapColorPalette(false, this.plugin.getBoardConfigManager().getPalettesDirectory());
			};
			FutureTask<?> task = new FutureTask<Object>(runnable, null);
			this.plugin.submitToThreadPool(task);
			tasks.add(task);
		}
		// Waiting starts only after both tasks are submitted, so the two palettes load in
		// parallel.
		for (FutureTask<?> task : tasks) {
			try {
				task.get();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Converts a RGB color to one the map color bytes.
	 * @param color A RGB color.
	 * @param advanced Whether to use the advanced palette instead of the Bukkit palette.
	 * @return A map color byte.
	 */
	public byte colorToByte(Color color, boolean advanced) {
		return advanced ? this.advancedPalette.getColor(color) : this.bukkitPalette.getColor(color);
	}
	
	/**
	 * Holds 64 offsets read as an 8 by 8 grid, indexed by column x % 8 and row y % 8; each offset
	 * is scaled by 31.875 before being added to the color channels.
	 */
	private final float[] ditherMap = { 
			-0.484375F, 0.265625F, -0.296875F, 0.453125F, -0.4375F, 0.3125F, -0.25F, 0.5F,
			0.015625F, -0.234375F, 0.203125F, -0.046875F, 0.0625F, -0.1875F, 0.25F, 0F,
			-0.359375F, 0.390625F, -0.421875F, 0.328125F, -0.3125F, 0.4375F, -0.375F, 0.375F,
			0.140625F, -0.109375F, 0.078125F, -0.171875F, 0.1875F, -0.0625F, 0.125F, -0.125F,
			-0.453125F, 0.296875F, -0.265625F, 0.484375F, -0.46875F, 0.28125F, -0.28125F, 0.46875F,
			0.046875F, -0.203125F, 0.234375F, -0.015625F, 0.03125F, -0.21875F, 0.21875F, -0.03125F,
			-0.328125F, 0.421875F, -0.390625F, 0.359375F, -0.34375F, 0.40625F, -0.40625F, 0.34375F,
			0.171875F, -0.078125F, 0.109375F, -0.140625F, 0.15625F, -0.09375F, 0.09375F, -0.15625F
	};
	
	/**
	 * Converts an image to a map color array.
	 * @param image The source image.
	 * @param width The target width in pixels.
	 * @param height The target height in pixels.
	 * @return An array of bytes with map colors.
	 */
	public byte[] imageToBytes(BufferedImage image, int width, int height, RenderProperties renderProperties) {
		if (image == null) {
			return null;
		}
		
		MapColorPalette palette = renderProperties.getAdvancedPalette() ? this.advancedPalette : this.bukkitPalette;
		
		// A source larger in either dimension is shrunk with area averaging; otherwise it is drawn
		// stretched to width by height. Both branches yield a new width by height ARGB copy, so
		// the caller's image is not modified.
		if (image.getWidth() > width || image.getHeight() > height){
			Image scaledImage = image.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING);
			BufferedImage buffered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gr = buffered.createGraphics();
			gr.drawImage(scaledImage, 0, 0, width, height, null);
			gr.dispose();
			image = buffered;
		}else{
			BufferedImage buffered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gr = buffered.createGraphics();
			gr.drawImage(image, 0, 0, width, height, null);
			gr.dispose();
			image = buffered;
		}
		if (renderProperties.getDithering()) {
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					Color color = new Color(image.getRGB(x, y), true);
					// Fully transparent pixels are left untouched; every other pixel is rewritten
					// fully opaque, since new Color(r, g, b) sets alpha to 255.
					if (color.getAlpha() == 0) {
						continue;
					}
					// For x = 9 and y = 3 the index is 3 + 1 * 8 = 11. The same offset goes to
					// red, green and blue, and each result is clamped to 0..255.
					float localDithering = ditherMap[(y % 8) + (x % 8) * 8] * 31.875f;
					int red = Math.max(Math.min(Math.round(color.getRed() + localDithering), 255), 0);
					int green = Math.max(Math.min(Math.round(color.getGreen() + localDithering), 255), 0);
					int blue = Math.max(Math.min(Math.round(color.getBlue() + localDithering), 255), 0);
					image.setRGB(x, y, new Color(red, green, blue).getRGB());
				}
			}
		}
		// getRGB fills pixels row by row, so pixel (x, y) lands at y * width + x and the returned
		// bytes keep that order; a 128 by 128 target gives 16384 bytes.
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
		byte[] colors = new byte[image.getWidth() * image.getHeight()];
		for (int i = 0; i < pixels.length; i++) {
			colors[i] = palette.getColor(new Color(pixels[i], true));
		}
		image.flush();
		return colors;
	}
	
}
