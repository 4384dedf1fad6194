/*
 * Shows the screen for a newly reached achievement: a title, then either a crown with a rank
 * message or a clock, a plus sign and an extra-time digit with a time message, plus an OK button
 * that returns to the main menu. Positions and sizes are kept in world units and multiplied by
 * pixelsInUnit at draw time. setAchievement and resize must both run before the first draw,
 * because draw reads the achievement and also the sizes and text width that resize fills in.
 * update and touch events are forwarded to the button.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Achievement;
import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class AchievementObject extends GameObject {
	
	/**
	 * World-unit positions, scaled by pixelsInUnit when drawn; e.g. at 50 pixels per unit the
	 * title starts at (75, 700).
	 */
	private static final Vector2 TITLE_POS = new Vector2(1.5f, 14f);
	private static final Vector2 TEXT_POS = new Vector2(1.5f, 10f);
	private static final Vector2 OK_BUTTON_POS = new Vector2(2.9625f, 1.5f);
	private static final Vector2 CROWN_POS = new Vector2(4.4125f, 8.8f);
	private static final Vector2 CLOCK_POS = new Vector2(3.6f, 8.8f);
	
	private static final float TEXT_WIDTH = 7f;
	
	private float textWidth;
	
	private MenuButton okGoToMenuButton;
	
	private Achievement achievement;
	
	private Vector2 crownSize;
	private Vector2 plusSize;
	private Vector2 threeSize; 
	private Vector2 fiveSize; 
	private Vector2 sevenSize; 
	private Vector2 nineSize; 
	private Vector2 twelveSize; 
	
	public AchievementObject(final ConnectBoxes game) {
		// The button gets its size and position in units; its anonymous click handler is the only
		// way this screen leaves to the menu.
		okGoToMenuButton = new MenuButton(Assets.okButton, ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_BUTTON_POS) {
			
			@Override
			public void click() {
				game.goToMainMenu();
			}
		};
	}

	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		
		okGoToMenuButton.resize(pixelsInUnit);
		
		textWidth = TEXT_WIDTH * pixelsInUnit;
		
		crownSize = ObjectSize.CROWN.getSize();
		plusSize = ObjectSize.PLUS.getSize();
		threeSize = ObjectSize.THREE.getSize();
		fiveSize = ObjectSize.FIVE.getSize();
		sevenSize = ObjectSize.SEVEN.getSize();
		nineSize = ObjectSize.NINE.getSize();
		twelveSize = ObjectSize.TWELVE.getSize();
	};
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Assets.drawTitle(batch, achievement.getName(), TITLE_POS.x * pixelsInUnit, TITLE_POS.y * pixelsInUnit, textWidth);
		// Level achievements show the crown and rank text; any other achievement shows the
		// extra-time icons.
		if (achievement.isLevel()) {
			batch.draw(Assets.crown, (int) (CROWN_POS.x * pixelsInUnit), (int) (CROWN_POS.y * pixelsInUnit), (int) (crownSize.x * pixelsInUnit), (int) (crownSize.y * pixelsInUnit));
			// The four leading line breaks move the sentence four text lines away from TEXT_POS,
			// and it is wrapped to the same width as the title.
			Assets.drawFont48(batch, "\n\n\n\n Congratulations, you have reached a new rank of " + achievement.getName() + "!", TEXT_POS.x * pixelsInUnit, TEXT_POS.y * pixelsInUnit, textWidth);
		} else {
			// CLOCK
			batch.draw(Assets.clock, (int) (CLOCK_POS.x * pixelsInUnit), (int) (CLOCK_POS.y * pixelsInUnit), pixelsInUnit, pixelsInUnit);
			// The clock is one unit square; the plus sits 1.5 units to its right and 0.3 units up,
			// e.g. x = (3.6 + 1.5) × 50 = 255 pixels at 50 pixels per unit.
			batch.draw(Assets.plus, (int) ((CLOCK_POS.x + 1.5f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.3f) * pixelsInUnit), (int) (plusSize.x * pixelsInUnit), (int) (plusSize.y * pixelsInUnit));
			drawTimeAmount(batch, achievement.getExtraTime());
			Assets.drawFont48(batch, "\n\n\n\n Congratulations, you have reached a new extra time level!", TEXT_POS.x * pixelsInUnit, TEXT_POS.y * pixelsInUnit, textWidth);
		}
		okGoToMenuButton.draw(batch, parentAlpha);
	}
	
	/**
	 * Draws a digit image only for 3, 5, 7, 9 and 12, placed 2.1 units right of the clock so it
	 * follows the plus; any other number draws nothing.
	 */
	public void drawTimeAmount(Batch batch, int number) {
		switch (number) {
		case 3:
			batch.draw(Assets.three, (int) ((CLOCK_POS.x + 2.1f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.1f) * pixelsInUnit), (int) (threeSize.x * pixelsInUnit), (int) (threeSize.y * pixelsInUnit));
			break;
		case 5:
			batch.draw(Assets.five, (int) ((CLOCK_POS.x + 2.1f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.1f) * pixelsInUnit), (int) (fiveSize.x * pixelsInUnit), (int) (fiveSize.y * pixelsInUnit));
			break;
		case 7:
			batch.draw(Assets.seven, (int) ((CLOCK_POS.x + 2.1f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.1f) * pixelsInUnit), (int) (sevenSize.x * pixelsInUnit), (int) (sevenSize.y * pixelsInUnit));
			break;
		case 9:
			batch.draw(Assets.nine, (int) ((CLOCK_POS.x + 2.1f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.1f) * pixelsInUnit), (int) (nineSize.x * pixelsInUnit), (int) (nineSize.y * pixelsInUnit));
			break;
		case 12:
			batch.draw(Assets.twelve, (int) ((CLOCK_POS.x + 2.1f) * pixelsInUnit), (int) ((CLOCK_POS.y + 0.1f) * pixelsInUnit), (int) (twelveSize.x * pixelsInUnit), (int) (twelveSize.y * pixelsInUnit));
			break;
		default:
			break;
		}
	}

	@Override
	public void update(float delta) {
		okGoToMenuButton.update(delta);
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		okGoToMenuButton.touchDown(x, y, pointer, button);
		
		// Always reports the touch as unhandled, whatever the button did with it.
		return false;
	}
	
	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		okGoToMenuButton.touchUp(x, y, pointer, button);
	}

	public void setAchievement(Achievement achievement) {
		this.achievement = achievement;
	}
	
}
