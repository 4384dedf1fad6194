/*
 * Startup screen that drives asset loading and then hands off to the game. show records the start
 * time and installs a renderer that only clears to white. It also installs a controller whose
 * update advances Assets.manager each frame. When the manager reports done, update fetches the
 * atlas, reports the elapsed milliseconds as a timing, passes them to Assets.loadAssetsFromAtlas
 * and calls game.startingGame. Until then, update tracks progress from the queue size.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.controller.Controller;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class LoadingScreen extends BaseScreen<ConnectBoxes> {
	private long start;
	private long end;

	private static final String LOADING_CATEGORY = "Loading Timing";
	private static final String LOADING_NAME = "Initial assets loading time (ms)";
	
	private float progress;
	
	public LoadingScreen(ConnectBoxes game) {
		super(game);
	}
	
	@Override
	public void show() {
		super.show();
		Log.showDebugInfo("LoadingScreen", "show()");
		// Start of the measured interval; end is set once the manager finishes, and end minus
		// start is the reported load time.
		start = System.currentTimeMillis();
		game.sendView(ScreenType.LOADING.getName());
		renderer = new Renderer() {
				
			@Override
			public void render(float delta) {
				Gdx.gl.glClearColor(1,1,1,1);
				Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		
		};
		
		controller = new Controller() {			
			
			// Queue size captured on the first unfinished update; zero means it has not been
			// captured yet.
			private int totalAssets;

			@Override
			public void update(float delta) {
				if (Assets.manager.update()) {
					Log.showDebugInfo("LoadingScreen", "Loading done. Progress ... " + Assets.manager.getProgress());
					Assets.atlas = Assets.manager.get(Assets.ATLAS, TextureAtlas.class);
					end = System.currentTimeMillis();
					Log.showDebugInfo("Assets, loadManager()", "Manager and atlas loading time: " + (end-start) + " ms");
					game.sendTiming(LOADING_CATEGORY, end-start, LOADING_NAME, LOADING_NAME);
					Assets.loadAssetsFromAtlas((end-start));
					game.startingGame();							
				}
				else {
				
					if (totalAssets == 0) {
						totalAssets = Assets.manager.getQueuedAssets();
					}
					progress = getProgress(Assets.manager.getQueuedAssets());
					Log.showDebugInfo("LoadingScreen", "Progress ... " + progress);
				}
			}

			// Share of assets no longer queued. With 40 queued at first and 10 left, (40 - 10) /
			// 40 gives 0.75; the float parameter keeps the division from truncating.
			public float getProgress(float queuedAssets) {		
				return (totalAssets - queuedAssets) / totalAssets;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				return false;
			}

			@Override
			public void touchUp(int x, int y, int pointer, int button) {
				
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				return false;
			}

			@Override
			public boolean keyDown(int keyCode) {
				return false;
			}
		
		};  
		
	}
}
