package com.zenrora.connectboxes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenrora.libgdxextension.analytics.AnalyticsEngine;

public class AndroidRater extends Rater {

	private static final String CATEGORY = "RATER";
	private AnalyticsEngine analytics;
	private Activity activity;
	private static final String ACTION_LATER = "MAYBE_LATER";
	private static final String ACTION_RATE = "ACTION_RATE";

	public AndroidRater(Activity activity, AnalyticsEngine analytics){
		this.activity = activity;
		this.analytics = analytics;
	}

	@Override
	public void rate() {
		if (isActive){
			// Disabled before the store is opened, so the prompt is turned off even if the user
			// never comes back.
			disableRater();
			analytics.sendEvent(CATEGORY, ACTION_RATE, ACTION_RATE, null);
			// Opens the Play Store listing for this package through the market: scheme, if an app
			// on the device handles it.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(ConnectBoxes.GOOGLE_PLAY_URL)));
			} catch (ActivityNotFoundException e) {
				// no store app: the game goes on
			}
		}
		
	}

	@Override
	public void doNotRate() {
		// Ignored while the rater is inactive. Otherwise the prompt is deferred with maybeLater().
		if (isActive){
			analytics.sendEvent(CATEGORY, ACTION_LATER, ACTION_LATER, null);
			maybeLater();
		}
	}

}
