package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

/**
 * Stand-in for the Pollfish SDK (not served by any registry). No survey is ever served here:
 * customInit tells the activity that none is available, when it listens for that; show and hide
 * have no panel to act on.
 */
public class PollFish {

	public static void customInit(Activity activity, String apiKey, Position position, int padding) {
		// Reports that no survey is available at once, where the SDK asks its server for one.
		if (activity instanceof PollfishSurveyNotAvailableListener) {
			((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
		}
	}

	public static void show() {
	}

	public static void hide() {
	}
}
