package com.zenrora.libgdxextension.screen;

public enum FPS {
	// The maximum number of frames per second
	DEFAULT(50), SPLASHSCREEN(30);

	// The frame limit and the delay in milliseconds required between frames to stay within it
	private final int maxFPS;
	private final int framePeriod;

	FPS(int maxFPS) {
		this.maxFPS = maxFPS;
		// Milliseconds between ticks, rounded: 50 gives 20 ms and 30 gives 33 ms.
		framePeriod = Math.round(1000f / maxFPS);
	}

	public int getMaxFPS() {
		return maxFPS;
	}

	public int getFramePeriod() {
		return framePeriod;
	}
}
