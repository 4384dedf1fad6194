package com.pollfish.constants;

/**
 * Stand-in for the Pollfish SDK (not served by any registry): where the survey panel opens.
 */
public enum Position {
	/**
	 * The only position here; the SDK offers others.
	 */
	BOTTOM_LEFT
}
