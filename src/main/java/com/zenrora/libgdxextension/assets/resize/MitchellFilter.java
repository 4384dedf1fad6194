/*
 * Evaluates the Mitchell cubic kernel with B = C = 1/3, symmetric in x, nonzero only within radius
 * 2.
 */
package com.zenrora.libgdxextension.assets.resize;

public class MitchellFilter implements ResampleFilter {
	private static final float B = 1 / 3f;
	private static final float C = 1 / 3f;

	public float getSamplingRadius() {
		return 2;
	}

	public float apply(float x) {
		if (x < 0) x = -x;
		float tt = x * x;
		// For |x| < 1, x = 0 gives (6 - 2/3) / 6, about 0.889, the kernel's peak.
		if (x < 1) {
			x = ((12 - 9 * B - 6 * C) * (x * tt) + (-18 + 12 * B + 6 * C) * tt + (6 - 2 * B))
					/ (6);
		} else if (x < 2) {
			x = ((-B - 6 * C) * (x * tt) + (6 * B + 30 * C) * tt + (-12 * B - 48 * C) * x
					+ (8 * B + 24 * C)) / (6);
		} else {
			return 0;
		}

		return x;
	}

	public String getName() {
		return "BSpline";
	}
}
