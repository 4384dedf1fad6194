/*
 * An Application subclass whose onCreate adds nothing beyond the base call.
 */
package com.zenrora.connectboxes;

import android.app.Application;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	
	}
}
