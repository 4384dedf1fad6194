/*
 * Copies a pixmap's bytes into a static row-by-row cache and writes byte arrays back into a
 * pixmap's pixel buffer, assuming four bytes per pixel.
 */
package com.zenrora.libgdxextension.assets.resize;

import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

public class ImageUtils {

	public static byte[][] buffer;

	public static void createImg(Pixmap image, int width, int height) {
		buffer = new byte[height][4 * width];
		ByteBuffer bb = image.getPixels();
		for (int i = 0; i < height; i++) {
			// Position and limit frame exactly one row of 4 * width bytes for buffer[i], so with
			// width 10 row 2 starts at byte 80.
			bb.position(i * 4 * width);
			bb.limit(bb.position() + 4 * width);
			bb.get(buffer[i]);

		}
	}

	public static int nrChannels(Pixmap img) {
		return 4;
	}

	public static byte[] getPixelsBGR(Pixmap img, int y, int width, int height, byte[] output) {
		// The cache is built only on the first call, so later calls return rows of that first
		// image.
		if (buffer == null) createImg(img, width, height);
		return buffer[y];

	}

	public static void setBGRPixels(byte[] data, Pixmap img) {
		ByteBuffer bb = img.getPixels();
		bb.position(0);
		bb.limit(data.length);
		bb.clear();
		bb.put(data);
		bb.position(0);

	}

}
