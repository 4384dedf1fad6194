/*
 * Base for pixmap resampling filters, where filter hands the stored destination size to the
 * subclass's doFilter and returns its result.
 */
package com.zenrora.libgdxextension.assets.resize;

import com.badlogic.gdx.graphics.Pixmap;

public abstract class AbstractResize {

	protected int nrChannels;
	protected int srcWidth;
	protected int srcHeight;
	protected int dstWidth;
	protected int dstHeight;

	/**
	 * dstWidth and dstHeight must already be set, because filter reads these fields rather than
	 * taking a size.
	 */
	public final Pixmap filter(Pixmap src, Pixmap dest) {
		return this.doFilter(src, dest, dstWidth, dstHeight);

	}

	protected abstract Pixmap doFilter(Pixmap src, Pixmap dest, int dstWidth, int dstHeight);

}
