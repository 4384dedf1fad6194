/*
 * Forwards a tagged message to the libGDX application log only while AbstractGame.DEBUG_MODE is
 * true.
 */
package com.zenrora.libgdxextension;

import com.badlogic.gdx.Gdx;

public class Log {
	public static final String TAG = "Log";
	
	public static void showDebugInfo(String tag, String info){
		if(AbstractGame.DEBUG_MODE)
			Gdx.app.log(tag, info);
	}
}
