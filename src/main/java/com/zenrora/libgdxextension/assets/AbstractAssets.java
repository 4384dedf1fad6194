package com.zenrora.libgdxextension.assets;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.assets.resize.Resize;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class AbstractAssets {

	public static final String ATLAS = "packedImages/packedfile.atlas";

	public static TextureAtlas atlas;
	public static AssetManager manager;

	public static int pixelsPerUnit;

	public static float scale;
	public static Resize resize;

	public static boolean isDownScaling;

	public static boolean isResizing = false;

	/**
	 * Loads all textures
	 */
	public abstract void loadAllTextures();

	/**
	 * Creates new Asset Manager
	 */
	public static void createAssetManager() {
		// Runs before the manager exists so that pixelsPerUnit and scale are set before any asset
		// is queued.
		initializeLoading();
		manager = new AssetManager();
		// The atlas is only queued here; nothing in this method assigns the atlas field.
		manager.load(ATLAS, TextureAtlas.class);
	};

	/**
	 * Creates new Asset Manager; the given IAssets are not used
	 */
	public static void createAssetManager(IAsset[] assets) {
		initializeLoading();
		manager = new AssetManager();
		manager.load(ATLAS, TextureAtlas.class);
	};

	/**
	 * Find region
	 * 
	 * @param name
	 * @return
	 */
	public static TextureRegion loadTextureRegion(String name) {
		// atlas must already be set. The method returns null for an unknown name; the miss is
		// logged only in debug mode.
		if (atlas.findRegion(name) == null && AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Assets, loadManager()", "Not found file: " + name);
		}
		return atlas.findRegion(name);
	}

	public static void initializeLoading() {
		Renderer.setScreenDimensions(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Renderer.setAspectRatio(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Landscape splits the height into 10 units and portrait into 16, truncated to an int. For
		// example, 800 px landscape and 1280 px portrait both give 80.
		pixelsPerUnit = (int) (Renderer.isLandscape ? BaseScreen.height / Renderer.FRUSTUM_HEIGHT
				: BaseScreen.height / Renderer.FRUSTUM_WIDTH);

		Log.showDebugInfo("Asset", "Width: " + BaseScreen.screenWidth + ", height: "
				+ BaseScreen.screenHeight);
		Log.showDebugInfo("Asset", "PixelsperUnit: " + pixelsPerUnit);

		// 80 pixels per unit is the size that needs no resampling. In this branch scale and
		// isDownScaling keep their previous values.
		if (pixelsPerUnit == Renderer.TARGET_PIXELS_PER_UNIT) {
			isResizing = false;
			Log.showDebugInfo("Asset", "No scaling");
		} else {
			isResizing = true;
			// For example, 60 gives 0.75 (downscaling) and 120 gives 1.5 (upscaling).
			scale = (float) pixelsPerUnit / Renderer.TARGET_PIXELS_PER_UNIT;
			if (pixelsPerUnit < Renderer.TARGET_PIXELS_PER_UNIT) {
				isDownScaling = true;
				Log.showDebugInfo("Asset", "Downscaling");
			} else {
				isDownScaling = false;
				Log.showDebugInfo("Asset", "Upscaling");
			}
		}
	}

	/**
	 * Finds a texture region from the atlas. Logs a debug message if the region is not found and
	 * debug mode is on.
	 * 
	 * @param asset the asset whose name is the name of the region as defined in the TexturePacker
	 *        gui (without file type extension name).
	 * @return the texture region or null if not found.
	 */
	public static TextureRegion loadTextureRegion(IAsset asset) {
		// Same as the String overload, but the region name is taken from asset.getName().
		if (atlas.findRegion(asset.getName()) == null && AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Assets, loadManager()", "Not found file: " + asset.getName());
		}
		return atlas.findRegion(asset.getName());
	}

	/**
	 * Load font
	 * 
	 * @param fntName
	 * @param pngName
	 * @return
	 */
	public static BitmapFont loadFont(String fntName, String pngName) {
		BitmapFont font = new BitmapFont(Gdx.files.internal(fntName),
				Gdx.files.internal(pngName), false);
		// filter: Anti-aliasing. By default is the filter set to be Nearest.
		font.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Fractional positions, together with the linear filter, keep the font smooth when it is
		// drawn scaled.
		font.setUseIntegerPositions(false);
		return font;
	}

	/**
	 * Load sound
	 * 
	 * @param name
	 * @return
	 */
	public static Sound loadSound(String name) {
		return Gdx.audio.newSound(Gdx.files.internal(name));
	}

	public static Animation getAnimationFromSingleTextureMultiRows(TextureAtlas atlas,
			String animationName, int numberOfFrames, int numberOfCols, int numberOfRows,
			float frameDuration) {
		// A missing region makes this null, and the width read below then throws.
		TextureRegion textureRegion = atlas.findRegion(animationName);
		TextureRegion[] frames = new TextureRegion[numberOfFrames];
		// Integer division, so leftover pixels at the right and bottom edges fall in no frame.
		int spriteWidth = textureRegion.getRegionWidth() / numberOfCols;
		int spriteHeight = textureRegion.getRegionHeight() / numberOfRows;
		for (int row = 0; row < numberOfRows; row++) {
			for (int col = 0; col < numberOfCols; col++) {
				// Frames are stored row-major. With 4 columns, row 1 and column 2 give index 6.
				// numberOfFrames must be at least cols*rows; any extra slots stay null.
				int index = col + (row * numberOfCols);
				frames[index] = new TextureRegion(textureRegion, spriteWidth * col, spriteHeight
						* row, spriteWidth, spriteHeight);
			}
		}
		return new Animation(frameDuration, frames);
	}

	/**
	 * Dispose this asset manager and free all its assets.
	 */
	public static void dispose() {
		// Either field may still be null if loading never ran, so both are checked.
		if (atlas != null) atlas.dispose();
		if (manager != null) manager.dispose();
	};
}
