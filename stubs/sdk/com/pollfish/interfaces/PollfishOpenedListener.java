package com.pollfish.interfaces;

/**
 * Stand-in for the Pollfish SDK (not served by any registry): the SDK calls the activity through
 * this listener when the activity implements it.
 */
public interface PollfishOpenedListener {
	void onPollfishOpened();
}
