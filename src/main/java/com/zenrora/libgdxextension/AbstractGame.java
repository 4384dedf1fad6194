package com.zenrora.libgdxextension;

import com.zenrora.libgdxextension.analytics.AnalyticsEngine;
import com.badlogic.gdx.Game;

/**
 * Game abstract class granted methods for sending analytics and going to the main menu
 * 
 */
public abstract class AbstractGame extends Game {

	/**
	 * Global switch shared by every game instance; Log.showDebugInfo and AbstractAssets read it to
	 * decide whether to print debug output.
	 */
	public static boolean DEBUG_MODE = false;
	
	protected AnalyticsEngine analytics;

	/**
	 * A null engine is allowed; every send method then does nothing.
	 */
	public AbstractGame(AnalyticsEngine analytics) {
		this.analytics = analytics;
	}
	
	/**
	 * Sends screen views to the analytics engine
	 * @param viewName
	 */
	public void sendView(String viewName) {
		if (analytics != null) {
			analytics.sendView(viewName);
		}
	}
	
	/**
	 * Sends timings to the analytics engine
	 * @param category
	 * @param time
	 * @param name
	 * @param label
	 */
	public void sendTiming(String category, Long time, String name, String label) {
		// The Long time is unboxed into the engine's long parameter, so a null time fails here
		// instead of being skipped.
		if (analytics != null) {
			analytics.sendTiming(category, time, name, label);
		}
	}
	
	/**
	 * Sends events to the analytics engine
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	public void sendEvent(String category, String action, String label, Long value) {
		// Unlike the timing value, a null event value is passed through to the engine unchanged.
		if (analytics != null) {
			analytics.sendEvent(category, action, label, value);
		}
	}
	
	/**
	 * Sends exceptions/exits to the analytics engine
	 * @param excDescription
	 * @param isFatal
	 */
	public void sendException(String excDescription, boolean isFatal) {
		if (analytics != null) {
			analytics.sendException(excDescription, isFatal);
		}
	}
	
	/**
	 * Go to the main menu
	 */
	public abstract void goToMainMenu();
}
