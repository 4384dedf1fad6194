package com.zenrora.libgdxextension.renderer;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.objects.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class BaseRenderer<T extends AbstractGame> extends Renderer {

	protected final World<T> world;

	public BaseRenderer(World<T> world) {
		this.world = world;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

		// The stage is rebuilt on every resize because super.resize replaces the viewport, and
		// every world object is re-added as an actor. The old stage and its batch are disposed.
		if (stage != null)
			stage.dispose();
		stage = new Stage(viewport);

		// This uses ppuY, which super.resize has just computed, so the super call must come first.
		world.resize(ppuY);

		for (GameObject object : world.getGameObjects()) {
			stage.addActor(object);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glViewport((int) viewport.getScreenX(), (int) viewport.getScreenY(), (int) viewport.getScreenWidth(),
				(int) viewport.getScreenHeight());
		Gdx.gl.glClearColor(1F, 1F, 1F, 1F);
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

}
