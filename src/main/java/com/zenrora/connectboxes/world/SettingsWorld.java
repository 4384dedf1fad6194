/*
 * Builds the settings screen from a SettingsText object plus three rows of SettingsButtons for
 * theme, speed and bounce, and each button writes its value to the Properties singleton when
 * clicked. The button marked selected in each row is chosen once, in the constructor, from the
 * values Properties holds at that moment. touchDown offers a touch to the theme, speed and bounce
 * rows in that order. The first button that accepts it disables the rest of its row, which gives
 * radio-button behaviour, and its text is sent as an analytics event. A touch that no button takes
 * goes to the text object.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;
import com.zenrora.connectboxes.Properties.Bounce;
import com.zenrora.connectboxes.Properties.Speed;
import com.zenrora.connectboxes.SettingsButton;
import com.zenrora.connectboxes.objects.ObjectSize;
import com.zenrora.connectboxes.objects.SettingsText;
import com.zenrora.connectboxes.objects.Theme;
import com.zenrora.connectboxes.screens.Event;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.objects.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class SettingsWorld extends World<ConnectBoxes> {
	/**
	 * Left edge of the theme and speed rows; the bounce row starts further right at SECOND_X.
	 */
	private static final float FIRST_X = 1.0f;
	private static final float SECOND_X = 2.0625f;
	/**
	 * The theme and bounce rows are spaced with BUTTON_GAP, the speed row with SPEED_BUTTON_GAP.
	 */
	private static final float BUTTON_GAP = 0.5f;
	private static final float SPEED_BUTTON_GAP = 0.5f;
	/**
	 * Row heights from top to bottom: theme at 12.4, speed at 7.7 and bounce at 3.0.
	 */
	private static final float THEME_Y = 12.4f;
	private static final float SPEED_Y = 7.7f;
	private static final float BOUNCE_Y = 3.0f;
	
	private SettingsText text;
	/**
	 * Per-row lists kept apart from gameObjects, so that touchDown can tell which row a pressed
	 * button belongs to and disable only its siblings.
	 */
	private List<SettingsButton> theme;
	private List<SettingsButton> speed;
	private List<SettingsButton> bounce;
	
	public SettingsWorld(ConnectBoxes game) {
		super(game);
		text = new SettingsText(game);
		gameObjects.add(text);
		
		// Current settings are read only here, so a setting changed elsewhere after construction
		// does not change which button starts selected.
		Theme themePoperty = Properties.getInstance().getTheme();
		Speed speedProperty = Properties.getInstance().getSpeed();
		Bounce bounceProperty = Properties.getInstance().getBounce();
		
		if(AbstractGame.DEBUG_MODE) {
			Gdx.app.log("SettingsWorld()", "theme: " + themePoperty.toString());
		}
		
		theme = new ArrayList<SettingsButton>();
		SettingsButton dotsTheme = new SettingsButton("DOTS", new Vector2(FIRST_X, THEME_Y), false, false, isSelectedTheme(themePoperty, Theme.DOTS)) {
			@Override
			public void click() {
				Properties.getInstance().setTheme(Theme.DOTS);
			}
		};
		// Button n in a row sits at start x + n * (gap + button width). E.g. the third theme
		// button is at FIRST_X + (BUTTON_GAP + width) * 2.
		SettingsButton boxTheme = new SettingsButton("BOXES", new Vector2(FIRST_X + (BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()), THEME_Y), false, false, isSelectedTheme(themePoperty, Theme.GLOSSY_BOX)) {
			@Override
			public void click() {
				Properties.getInstance().setTheme(Theme.GLOSSY_BOX);
			}
		};
		SettingsButton simpleBoxTheme = new SettingsButton("SIMPLE", new Vector2(FIRST_X + (BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()) * 2, THEME_Y), false, false, isSelectedTheme(themePoperty, Theme.SIMPLE_BOX)) {
			@Override
			public void click() {
				Properties.getInstance().setTheme(Theme.SIMPLE_BOX);
			}
		};
		SettingsButton heartsTheme = new SettingsButton("HEARTS", new Vector2(FIRST_X + (BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()) * 3, THEME_Y), false, false, isSelectedTheme(themePoperty, Theme.HEARTS)) {
			@Override
			public void click() {
				Properties.getInstance().setTheme(Theme.HEARTS);
			}
		};
		theme.add(dotsTheme);
		theme.add(boxTheme);
		theme.add(simpleBoxTheme);
		theme.add(heartsTheme);
		
		speed = new ArrayList<SettingsButton>();
		SettingsButton speedLow = new SettingsButton("SLOW", new Vector2(FIRST_X, SPEED_Y), false, true, isSelectedSpeed(speedProperty, Speed.SLOW)) {
			@Override
			public void click() {
				Properties.getInstance().setSpeed(Speed.SLOW);
			}
		};
		SettingsButton speedMedium = new SettingsButton("MEDIUM", new Vector2(FIRST_X + (SPEED_BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()), SPEED_Y), false, true, isSelectedSpeed(speedProperty, Speed.MEDIUM)) {
			@Override
			public void click() {
				Properties.getInstance().setSpeed(Speed.MEDIUM);
			}
		};
		SettingsButton speedFast = new SettingsButton("FAST", new Vector2(FIRST_X + (SPEED_BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()) * 2, SPEED_Y), false, true, isSelectedSpeed(speedProperty, Speed.FAST)) {
			@Override
			public void click() {
				Properties.getInstance().setSpeed(Speed.FAST);
			}
		};
		SettingsButton speedVeryFast = new SettingsButton("VERY FAST", new Vector2(FIRST_X + (SPEED_BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()) * 3, SPEED_Y), true, true, isSelectedSpeed(speedProperty, Speed.VERY_FAST)) {
			@Override
			public void click() {
				Properties.getInstance().setSpeed(Speed.VERY_FAST);
			}
		};
		speed.add(speedLow);
		speed.add(speedMedium);
		speed.add(speedFast);
		speed.add(speedVeryFast);
		
		bounce = new ArrayList<SettingsButton>();
		// The bounce row has only three buttons and starts at SECOND_X instead of FIRST_X. With
		// the same spacing rule, every bounce button sits 1.0625 (2.0625 - 1.0) to the right of
		// the theme button with the same index.
		SettingsButton bounceNo = new SettingsButton("NO BOUNCE", new Vector2(SECOND_X, BOUNCE_Y), true, true, isSelectedBounce(bounceProperty, Bounce.NO_BOUNCE)) {
			@Override
			public void click() {
				Properties.getInstance().setBounce(Bounce.NO_BOUNCE);
			}
		};
		SettingsButton bounceSlight = new SettingsButton("SLIGHT BOUNCE", new Vector2(SECOND_X + (BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()), BOUNCE_Y), true, true, isSelectedBounce(bounceProperty, Bounce.SLIGHT_BOUNCE)) {
			@Override
			public void click() {
				Properties.getInstance().setBounce(Bounce.SLIGHT_BOUNCE);
			}
		};
		SettingsButton bounceMedium = new SettingsButton("MEDIUM BOUNCE", new Vector2(SECOND_X + (BUTTON_GAP + ObjectSize.SETTINGS_BUTTON.getWidth()) * 2, BOUNCE_Y), true, true, isSelectedBounce(bounceProperty, Bounce.MEDIUM_BOUNCE)) {
			@Override
			public void click() {
				Properties.getInstance().setBounce(Bounce.MEDIUM_BOUNCE);
			}
		};
		bounce.add(bounceNo);
		bounce.add(bounceSlight);
		bounce.add(bounceMedium);
		
		// The buttons are added after the text and in row order: theme, then speed, then bounce.
		for(SettingsButton button : theme) {
			gameObjects.add(button);
		}
		for(SettingsButton button : speed) {
			gameObjects.add(button);
		}
		for(SettingsButton button : bounce) {
			gameObjects.add(button);
		}
	}
	
	/**
	 * Compares references with ==; a true result marks that button as initially selected. The
	 * speed and bounce checks below work the same way.
	 */
	public boolean isSelectedTheme(Theme selectedTheme, Theme theme) {
		return selectedTheme == theme;
	}
	
	public boolean isSelectedSpeed(Speed selectedSpeed, Speed speed) {
		return selectedSpeed == speed;
	}
	
	public boolean isSelectedBounce(Bounce selectedBounce, Bounce bounce) {
		return selectedBounce == bounce;
	}
	
	/**
	 * Disables every button in the row except the pressed one, matched by reference, and leaves
	 * the pressed button's own state alone before reporting it.
	 */
	public void disableButtons(List<SettingsButton> buttons, SettingsButton button) {
		for(SettingsButton otherButton : buttons) {
			if(otherButton != button) {
				otherButton.setEnabled(false);
			}
		}
		sendAnalyticsEvent(button);
	}
	
	public void sendAnalyticsEvent(SettingsButton button) {
		// The button text is passed as both the action and the label of the SETTINGS_CATEGORY
		// event, with null as the last argument.
		game.sendEvent(Event.SETTINGS_CATEGORY, button.getText(), button.getText(), null);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The rows are tried in the order theme, speed, bounce. The first button whose touchDown
		// returns true ends the search, so only one button per touch leads to disableButtons.
		for(SettingsButton o : theme) {
			if(o.touchDown(screenX, screenY, pointer, button)) {
				disableButtons(theme, o);
				return true;
			}
		}
		for(SettingsButton o : speed) {
			if(o.touchDown(screenX, screenY, pointer, button)) {
				disableButtons(speed, o);
				return true;
			}
		}
		for(SettingsButton o : bounce) {
			if(o.touchDown(screenX, screenY, pointer, button)) {
				disableButtons(bounce, o);
				return true;
			}
		}
		// Reached only when no settings button took the touch; the text object gets the touch, and
		// the method returns false whatever the text does.
		text.touchDown(screenX, screenY, pointer, button);
		return false;
	}
}
