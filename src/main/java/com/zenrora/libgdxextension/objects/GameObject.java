/*
 * Scene2d actor that keeps a texture, a position and a size in world units, plus pixel values
 * derived from them. resize must run before draw, since draw relies on pixelsInUnit, width and
 * height, which stay zero until resize or the int setters set them. The touch and key handlers
 * ignore input by default, and hit always returns null, so scene2d hit-testing never picks this
 * actor and bounds serve for touch checks instead.
 */
package com.zenrora.libgdxextension.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class GameObject extends Actor {

	/** Position vector */
	protected Vector2 position;

	/** Rectangle for toucheble objects */
	protected Rectangle bounds;

	protected TextureRegion texture;
	protected Vector2 size;
	protected Vector2 initialPosition;

	/**
	 * Pixels per world unit from the last resize, used to turn position into drawing coordinates.
	 */
	protected float pixelsInUnit;
	/**
	 * Pixel height and width, truncated from size times pixelsInUnit at resize.
	 */
	protected int height;
	protected int width;
	/**
	 * Pixel position as of the last resize; it does not follow later changes to position.
	 */
	protected int posX;
	protected int posY;
	protected boolean isPaused;

	public GameObject(Vector2 size, TextureRegion texture) {
		position = new Vector2();
		bounds = new Rectangle();

		this.texture = texture;
		this.size = size;
	}

	public GameObject(TextureRegion texture) {
		position = new Vector2();
		bounds = new Rectangle();

		this.texture = texture;
	}

	/**
	 * Leaves size and texture null, so a subclass must set size before resize, which reads it.
	 */
	public GameObject() {
		position = new Vector2();
		bounds = new Rectangle();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Position is scaled by pixelsInUnit here while width and height are already pixels, so
		// position (2, 3) at 32 pixels per unit draws at (64, 96).
		batch.draw(texture, pixelsInUnit * position.x, pixelsInUnit * position.y, width,
				height);
	}

	public Vector2 getSize() {
		return size;
	}

	public Vector2 getInitialPosition() {
		return initialPosition;
	}

	/**
	 * Gives x relative to the left edge of bounds when the point lies inside, else 0; with bounds
	 * at x 64 a touch at 70 gives 6.
	 */
	public int getBoundsX(int x, int y) {
		int xCoord = 0;
		if (bounds != null && bounds.contains(x, y)) xCoord = (int) (x - bounds.getX());
		return xCoord;
	}

	public int getBoundsY(int x, int y) {
		int yCoord = 0;
		if (bounds != null && bounds.contains(x, y)) yCoord = (int) (y - bounds.getY());
		return yCoord;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle rect) {
		this.bounds = rect;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 coordinates) {
		// Stores the given vector itself, so later changes to it move this object; pixel fields
		// update only on the next resize.
		this.position = coordinates;
	}

	/**
	 * Abstract method for update
	 * 
	 * @param deltaTime
	 */
	public abstract void update(float deltaTime);

	/**
	 * Resize method.
	 * 
	 * @param pixelsInUnit
	 */
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		// Size (1.5, 2) at 32 pixels per unit gives width 48 and height 64.
		width = (int) (size.x * pixelsInUnit);
		height = (int) (size.y * pixelsInUnit);
		posX = (int) (position.x * pixelsInUnit);
		posY = (int) (position.y * pixelsInUnit);
		// Rebuilds bounds from the pixel position and size, replacing any rectangle given through
		// setBounds.
		bounds = new Rectangle(position.x * pixelsInUnit, position.y * pixelsInUnit, width,
				height);
	}

	/**
	 * empty method for buttons
	 */
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	/**
	 * empty method for buttons
	 */
	public void touchUp(int x, int y, int pointer, int button) {}

	/**
	 * empty method for dragging
	 */
	public void touchDragged(int x, int y, int pointer) {}

	/**
	 * empty method for keyDown
	 */
	public boolean keyDown(int keyCode) {
		return false;
	}

	/**
	 * Sets the position coordinates
	 * 
	 * @param x
	 * @param y
	 */
	public void setCoordinates(int x, int y) {
		// Changes world position only; posX, posY and bounds catch up on the next resize.
		position.x = x;
		position.y = y;
	}

	public int getWidthInt() {
		return width;
	}

	public void setWidthInt(int width) {
		this.width = width;
	}

	public int getHeightInt() {
		return height;
	}

	public void setHeightInt(int height) {
		this.height = height;
	}

	public Actor hit(float x, float y) {
		return null;
	}

	public void pause() {

		// pause and resume only flip isPaused; any effect on update depends on subclasses checking
		// it.
		if (isPaused == false) isPaused = true;
	}

	public void resume() {
		if (isPaused == true) isPaused = false;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}
}
