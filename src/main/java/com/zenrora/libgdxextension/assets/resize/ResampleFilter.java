/*
 * A filter gives a weight apply(x), a sampling radius and a name.
 */
package com.zenrora.libgdxextension.assets.resize;

public interface ResampleFilter {
	float getSamplingRadius();

	float apply(float x);

	String getName();
}
