/*
 * Runs one background query for Settings.Secure.ANDROID_ID through the content resolver of the
 * activity AndroidSupersonic holds; the string comes back as the AsyncTask's result.
 */
package com.zenrora.connectboxes;

import android.os.AsyncTask;
import android.provider.Settings;

/**
 * Reads the device id off the UI thread for AndroidSupersonic.
 */
public class AdvertisingId extends AsyncTask<Void, Void, String> {

	private final AndroidSupersonic supersonic;

	public AdvertisingId(AndroidSupersonic supersonic) {
		this.supersonic = supersonic;
	}

	@Override
	protected String doInBackground(Void... params) {
		return Settings.Secure.getString(supersonic.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
