/*
 * Screen for a single notice chosen by NoticeType, backed by a NoticeWorld that also receives the
 * Rater. Unlike the other screens, renderer and controller are created in show rather than in the
 * constructor, fresh on each show. The touch callbacks therefore rely on show having run. setType
 * stores the type and initializes the world; show then reports the type's name as the view.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Rater;
import com.zenrora.connectboxes.world.NoticeWorld;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;

public class NoticeScreen extends BaseScreen<ConnectBoxes> {
	private NoticeWorld world;
	private NoticeType type;
	
	
	public NoticeScreen(ConnectBoxes game, Rater rater) {
		super(game);
		world = new NoticeWorld(game, rater);
	}
	
	public void setType(NoticeType type) {
		this.type = type;
		world.initialize(type);
	}
	
	@Override
	public void show() {
		super.show();
		Log.showDebugInfo("NoticeScreen", "show()");
		if (type != null) {
			game.sendView(type.getName());
		}
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		controller.touchDown(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		controller.touchUp(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		controller.touchDragged(x, y, pointer);
		return true;
	}



	@Override
	public boolean keyDown(int keycode) {
		// Key handling, including whether the event counts as handled, is left entirely to the
		// world.
		return world.keyDown(keycode);
	}
}
