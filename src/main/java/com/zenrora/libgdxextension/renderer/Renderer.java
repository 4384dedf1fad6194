/*
 * Fits the game into a 16:10 design area and publishes the resulting sizes through static fields
 * that other classes read. resize stores the real screen size in BaseScreen and picks a
 * letterboxed or full-screen game area. From that area it derives the pixels-per-unit and scale
 * factors, then builds a centred viewport and camera. Subclass rendering uses that viewport and
 * camera, which exist only after resize. Subclasses draw in render and may call renderFadeOut each
 * frame to darken the screen over two seconds.
 */
package com.zenrora.libgdxextension.renderer;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class Renderer {

	public static final float ASPECT_RATIO = 1.6f;
	private static final float FADE_OUT_START_TIME = 2f;
	public static boolean isLandscape = true;
	public static boolean isFullScreenMode = false; // fill screen
	public static float shorterSide;
	public static float aspectRatio;
	public static final float FRUSTUM_HEIGHT = 10f;
	public static final float FRUSTUM_WIDTH = 16f;
	public static final int TARGET_PIXELS_PER_UNIT = 80;
	private static final int TARGET_WIDTH = 1280;
	private static final int TARGET_HEIGHT = 800;
	public static float virtualWidth;
	public static float virtualHeight;
	public static float scaleX;
	public static float scaleY;
	protected Stage stage;
	protected Camera cam;
	protected float pixelsPerUnit;
	protected float ppuX;
	protected float ppuY;
	protected Viewport viewport;
	protected boolean fadeOutFinished;
	protected boolean fadeOutStarted;

	protected Color transitionColor = new Color();
	private final ShapeRenderer shapeRenderer = new ShapeRenderer();
	private float fadeAlpha = 0f;
	private float screenTime = 0f;

	public void resize(int width, int height) {
			if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Renderer", "Target size: " + TARGET_WIDTH + " x " + TARGET_HEIGHT);
			Gdx.app.log("Renderer", "Resizing game to: " + width + " x " + height);
		}

		// The order matters: setAspectRatio reads the screen size just stored, setScale reads the
		// game size it chose, and setCamera reads both.
		setScreenDimensions(width, height);

		setAspectRatio(width, height);

		setScale();

		setCamera();
	}

	public static void setScreenDimensions(int width, int height) {
		BaseScreen.screenWidth = width;
		BaseScreen.screenHeight = height;
	}

	public static void setAspectRatio(int width, int height) {
		// The longer side is always divided by the shorter, so the ratio is at least 1; 800x1280
		// and 1280x800 both give 1.6.
		aspectRatio = width >= height ? (float) width / (float) height : (float) height / (float) width;

			if (AbstractGame.DEBUG_MODE)
			Gdx.app.log("Renderer", "AspectRatio: " + aspectRatio);

		if (isFullScreenMode) {
			BaseScreen.width = BaseScreen.screenWidth;
			BaseScreen.height = BaseScreen.screenHeight;
		} else {
			if (isLandscape) {
				// Below 1.6 the screen is too tall, so full width is kept and the top and bottom
				// are letterboxed; for example 1280x1024 (1.25) gives a 1280x800 game area.
				if (aspectRatio < ASPECT_RATIO) {
					BaseScreen.width = BaseScreen.screenWidth;
					BaseScreen.height = (int) (BaseScreen.screenWidth / ASPECT_RATIO);
				} else if (aspectRatio > ASPECT_RATIO) {
					BaseScreen.height = BaseScreen.screenHeight;
					BaseScreen.width = (int) (BaseScreen.screenHeight * ASPECT_RATIO);
				} else {
					BaseScreen.height = BaseScreen.screenHeight;
					BaseScreen.width = BaseScreen.screenWidth;
				}
			} else {
				// In portrait the game area is 10:16 instead; for example 800x1000 (1.25) keeps
				// the full height and gives a width of 625.
				if (aspectRatio < ASPECT_RATIO) {
					BaseScreen.height = BaseScreen.screenHeight;
					BaseScreen.width = (int) (BaseScreen.screenHeight / ASPECT_RATIO);
				} else if (aspectRatio > ASPECT_RATIO) {
					BaseScreen.width = BaseScreen.screenWidth;
					BaseScreen.height = (int) (BaseScreen.screenWidth * ASPECT_RATIO);
				} else {
					BaseScreen.height = BaseScreen.screenHeight;
					BaseScreen.width = BaseScreen.screenWidth;
				}
			}
			// Outside full-screen mode the stored ratio is reset to the design ratio, so later
			// code sees exactly 1.6 even when the screen differs.
			aspectRatio = ASPECT_RATIO;
		}

			if (AbstractGame.DEBUG_MODE) {

			Gdx.app.log("Renderer", "Screen width: " + BaseScreen.screenWidth + ", height: " + BaseScreen.screenHeight);
			Gdx.app.log("Renderer", "Game width: " + BaseScreen.width + ", height: " + BaseScreen.height);
			Gdx.app.log("Renderer", "AspectRatio: " + aspectRatio);
		}
	}

	private void setScale() {

		// The longer game side spans 16 world units and the shorter side 10; for example a
		// 1728x1080 landscape area gives 108 pixels per unit on both axes.
		ppuX = isLandscape ? BaseScreen.width / FRUSTUM_WIDTH : BaseScreen.width / FRUSTUM_HEIGHT;
		ppuY = isLandscape ? BaseScreen.height / FRUSTUM_HEIGHT : BaseScreen.height / FRUSTUM_WIDTH;

		// Scale is relative to the 1280x800 design size; the same 1728x1080 area gives 1.35 on
		// both axes.
		scaleX = isLandscape ? BaseScreen.width / (float) TARGET_WIDTH : BaseScreen.width / (float) TARGET_HEIGHT;
		scaleY = isLandscape ? BaseScreen.height / (float) TARGET_HEIGHT : BaseScreen.height / (float) TARGET_WIDTH;

		if (isFullScreenMode) {
			virtualWidth = isLandscape ? FRUSTUM_WIDTH : FRUSTUM_HEIGHT;
			// In full-screen mode the game area keeps the screen's real ratio, so the shorter
			// virtual side is derived from it; for example 16 / 1.78 gives about 9 units.
			virtualHeight = isLandscape ? virtualWidth / aspectRatio : virtualWidth * aspectRatio;
		} else {
			virtualWidth = isLandscape ? FRUSTUM_WIDTH : FRUSTUM_HEIGHT;
			virtualHeight = isLandscape ? FRUSTUM_HEIGHT : FRUSTUM_WIDTH;
		}

			if (AbstractGame.DEBUG_MODE) {

			Gdx.app.log("Renderer", "Pixels per Unit: " + ppuX + ", " + ppuY);
			Gdx.app.log("Renderer", "PixelsperUnit: " + pixelsPerUnit);

		}

	}

	private void setCamera() {

		Vector2 crop = new Vector2(0f, 0f);

		// Half of the unused space on each axis centres the game area; for example (1920 - 1728) /
		// 2 leaves 96 pixels on the left and right.
		crop.x = (BaseScreen.screenWidth - BaseScreen.width) / 2f;
		crop.y = (BaseScreen.screenHeight - BaseScreen.height) / 2f;

		// Scaling.none keeps the world size equal to the game area in pixels, so one camera unit
		// is one screen pixel.
		viewport = new ScalingViewport(Scaling.none, BaseScreen.width, BaseScreen.height);
		viewport.setScreenPosition((int) crop.x, (int) crop.y);

		cam = new OrthographicCamera(BaseScreen.width, BaseScreen.height);
		// Centring the camera puts the world origin at the bottom-left corner of the game area.
		cam.position.set(BaseScreen.width * 0.5f, BaseScreen.height * 0.5f, 0f);

		viewport.setCamera(cam);

			if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Renderer", "Camera set!");

		}

	}

	abstract public void render(float delta);

	protected void renderFadeOut(float delta) {

		// Alpha grows by delta / 2 on each call, so it reaches about 1 after two seconds; at 60
		// frames per second each frame adds about 0.0083.
		if (screenTime < FADE_OUT_START_TIME) {
			transitionColor.set(0f, 0f, 0f, (fadeAlpha += delta / FADE_OUT_START_TIME));
			drawRectangle();
			screenTime += delta;
		} else {
			// After two seconds the last colour is still drawn on every call, which keeps the
			// screen covered.
			drawRectangle();

				if (AbstractGame.DEBUG_MODE) {
				System.out.println("Fadeout finished ");
			}
			fadeOutFinished = true;
		}

	}

	/**
	 * Draws a rectangle using the color alpha
	 */
	private void drawRectangle() {
		// Blending must be enabled for the alpha of transitionColor to take effect; the rectangle
		// covers the whole window, not only the game area.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), transitionColor, transitionColor,
				transitionColor, transitionColor);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	public boolean isFadeOutFinished() {
		return fadeOutFinished;
	}

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {
		// Renderer itself never creates the stage; BaseRenderer creates it in resize.
		if (stage != null)
			stage.dispose();
		shapeRenderer.dispose();
	}

	public static void setFullScreenMode(boolean fullScreen) {
		isFullScreenMode = fullScreen;
	}

	public static boolean isFullScreenMode() {
		return isFullScreenMode;
	}

}
