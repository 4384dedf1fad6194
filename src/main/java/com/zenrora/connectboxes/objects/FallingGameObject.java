/*
 * Moves an object down at constant speed to a target y, then bounces once: up by bounce, then back
 * down to the target. update runs this as three phases, falling, bouncing up and bouncing down,
 * and isFalling stays true until the bounce ends. fall() sets the target, rounded to hundredths,
 * and can lower the target of a fall already under way. When isUsingMaxY is set, the object is
 * hidden while above maxVisibleY, and in tutorial mode also above 10.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.objects.GameObject;

public abstract class FallingGameObject extends GameObject {
	
	protected float boundsPadding;
	protected float speed;
	protected float bounce;
	protected float bounceDistance;
	protected float distance;
	protected float totalFallDistance;
	protected float fallPosition;

	protected boolean isFalling, isBouncingUp, isBouncingDown;
	protected boolean isUsingMaxY;
	protected boolean isVisible;
	
	protected float maxVisibleY;
	
	private final static float MAX_VISIBLE_TUTORIAL_Y = 10F;

	public FallingGameObject() {
		
	}
	
	/**
	 * Must run before fall; otherwise speed is zero and the object never moves.
	 */
	public void initialize(float speed, float bounce) {
		this.speed = speed;
		this.bounce = bounce;
	}
	
	@Override
	public void update(float delta) {
		// The falling branch is skipped during a bounce, because isFalling remains true through
		// both bounce phases.
		if (isFalling && !isBouncing()) {
			distance = speed * delta;
			totalFallDistance -= distance;
			if (totalFallDistance <= 0) {
				position.set(position.x, fallPosition);
				// Bounds are recomputed only on landing, padded by boundsPadding world units on
				// every side.
				bounds.set((position.x - boundsPadding) * pixelsInUnit, (position.y - boundsPadding) * pixelsInUnit, width + boundsPadding * pixelsInUnit * 2, height + boundsPadding * pixelsInUnit * 2);
				isBouncingUp = true;
				totalFallDistance = 0;
			}else {
				position.set(position.x, position.y - distance);
			}
			// An object that falls below maxVisibleY becomes visible, but the tutorial check can
			// still hide it.
			if (isUsingMaxY && !isVisible && position.y <= maxVisibleY) {
				isVisible = true;
			}
			if (isUsingMaxY && isVisible) {
				if (position.y > maxVisibleY) {
					isVisible = false;
				}else {
					checkTutorialVisibility();
				}
			}
		}else if (isBouncingUp) {
			float distance = speed * delta;
			bounceDistance -= distance;
			if (bounceDistance <= 0) {
				// Snaps to the bounce peak and starts the downward phase over the same distance.
				position.set(position.x, fallPosition + bounce);
				isBouncingUp = false;
				isBouncingDown = true;
				bounceDistance = bounce;
			}else {
				position.set(position.x, position.y + distance);
			}
		}else if (isBouncingDown) {
			float distance = speed * delta;
			bounceDistance -= distance;
			if (bounceDistance <= 0) {
				position.set(position.x, fallPosition);
				isBouncingDown = false;
				bounceDistance = 0;
				// Landing resets the target to 0 and ends the fall, so the next fall starts from
				// the current position.
				fallPosition = 0;
				isFalling = false;
			}else {
				position.set(position.x, position.y - distance);
			}
		}
	}
	
	public void fall(float distance) {
		if (!isFalling) {
			totalFallDistance = distance;
			// Example: y = 7.333 and distance = 1.45 give 5.883, which rounds to 5.88.
			fallPosition = Math.round((position.y - distance) * 100) / 100f;
		}else {
			// A second fall during a fall or bounce lowers the target again, adds to the remaining
			// distance and cancels the bounce.
			fallPosition = Math.round((fallPosition - distance) * 100) / 100f;
			totalFallDistance += distance;
			isBouncingDown = false;
			isBouncingUp = false;
		}
		isFalling = true;
		// Every fall re-arms a full bounce.
		bounceDistance = bounce;
		if (isUsingMaxY) {
			if (position.y > maxVisibleY) {
				isVisible = false;
			}else {
				checkTutorialVisibility();
			}
		}
	}
	
	public void checkTutorialVisibility() {
		if (ConnectBoxes.isTutorialMode() && position.y > MAX_VISIBLE_TUTORIAL_Y) {
			isVisible = false;
		}
	}
	
	public boolean isBouncing() {
		return isBouncingDown || isBouncingUp;
	}
	
	public void setPositionBeforeFalling(float x, float y) {
		position.set(x, y);
		if (isUsingMaxY) {
			if (position.y > maxVisibleY) {
				isVisible = false;
			}else {
				checkTutorialVisibility();
			}
		}
	}
	
	public boolean isFalling() {
		return isFalling;
	}
	
	public float getFallPosition() {
		return fallPosition;
	}

}
