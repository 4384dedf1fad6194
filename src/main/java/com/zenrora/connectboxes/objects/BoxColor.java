/*
 * Lists the five box colors, each with a fixed id and a lowercase name, and maps each color to its
 * images. getBestTexture reads the theme from Properties and falls back to DOTS when none is set.
 * It then picks the color's texture array for that theme and returns its first region.
 * getConnectorTexture gives the matching connector image, and the two getRandomBoxColor methods
 * pick a random color from a given list or from all constants.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.Properties;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public enum BoxColor {
	
	BLUE	(1, "blue"),
	RED		(2, "red"),
	GREEN	(3, "green"),
	YELLOW	(4, "yellow"),
	PINK	(5, "pink");
	
	private int id;
	private String name;
	
	private BoxColor(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public TextureRegion getBestTexture(int size) {
		Theme theme;
		if (Properties.getInstance().getTheme() != null) {
			theme = Properties.getInstance().getTheme();
		} else {
			theme = Theme.DOTS;
		}
		// Branches on id; ids 1 to 5 cover every constant, so no constant reaches the trailing
		// return null.
		if (id == 1) { // BLUE
			return getTexture(getBlueTexture(theme), size);
		} else if (id == 2) { // RED
			return getTexture(getRedTexture(theme), size);
		} else if (id == 3) { // GREEN
			return getTexture(getGreenTexture(theme), size);
		} else if (id == 4) { // YELLOW
			return getTexture(getYellowTexture(theme), size);
		} else if (id == 5) { // PINK
			return getTexture(getPinkTexture(theme), size);
		}
		return null;
	}
	
	/**
	 * Returns the first region whatever size is passed; an empty array would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public TextureRegion getTexture(TextureRegion[] textures, int size) {
		return textures[0];
	}
	
	/**
	 * Any theme other than SIMPLE_BOX, HEARTS and DOTS gets the plain box images; the four color
	 * methods below use the same mapping.
	 */
	public TextureRegion[] getBlueTexture(Theme theme) {
		if (theme == Theme.SIMPLE_BOX) {
			return Assets.blueSquare;
		} else if (theme == Theme.HEARTS) {
			return Assets.blueHeart;
		} else if (theme == Theme.DOTS) {
			return Assets.blueDots;
		} else {
			return Assets.blueBox;
		}
	}
	
	public TextureRegion[] getRedTexture(Theme theme) {
		if (theme == Theme.SIMPLE_BOX) {
			return Assets.redSquare;
		} else if (theme == Theme.HEARTS) {
			return Assets.redHeart;
		} else if (theme == Theme.DOTS) {
			return Assets.redDots;
		} else {
			return Assets.redBox;
		}
	}
	
	public TextureRegion[] getGreenTexture(Theme theme) {
		if (theme == Theme.SIMPLE_BOX) {
			return Assets.greenSquare;
		} else if (theme == Theme.HEARTS) {
			return Assets.greenHeart;
		} else if (theme == Theme.DOTS) {
			return Assets.greenDots;
		} else {
			return Assets.greenBox;
		}
	}
	
	public TextureRegion[] getYellowTexture(Theme theme) {
		if (theme == Theme.SIMPLE_BOX) {
			return Assets.yellowSquare;
		} else if (theme == Theme.HEARTS) {
			return Assets.yellowHeart;
		} else if (theme == Theme.DOTS) {
			return Assets.yellowDots;
		} else {
			return Assets.yellowBox;
		}
	}
	
	public TextureRegion[] getPinkTexture(Theme theme) {
		if (theme == Theme.SIMPLE_BOX) {
			return Assets.pinkSquare;
		} else if (theme == Theme.HEARTS) {
			return Assets.pinkHeart;
		} else if (theme == Theme.DOTS) {
			return Assets.pinkDots;
		} else {
			return Assets.pinkBox;
		}
	}
	
	public TextureRegion getPinkTexture() {
		return null;
	}
	
	public TextureRegion getConnectorTexture() {
		TextureRegion connector;
		// Ids match the constants above, so no constant reaches the null default.
		switch (id) {
			case 1:
				connector = Assets.blueConnector;
				break;
			case 2:
				connector = Assets.redConnector;
				break;
			case 3:
				connector = Assets.greenConnector;
				break;
			case 4:
				connector = Assets.yellowConnector;
				break;
			case 5:
				connector = Assets.pinkConnector;
				break;
			default:
				connector = null;
				break;
		}
		return connector;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public static BoxColor getRandomBoxColor(List<BoxColor> colors) {
		BoxColor color;
		if (colors.size() > 0) {
			// (size - 1) - 0 + 1 equals size, so the index is floor(random × size), from 0 to size
			// - 1; e.g. with 3 colors a draw of 0.7 gives index 2. A color listed twice is twice
			// as likely to be picked.
			int nr = (int) (Math.random() * ((colors.size() - 1) - 0 + 1));
			color = colors.get(nr);
		} else {
			// An empty list yields null, which callers must handle.
			color = null;
		}
		return color;
	}
	
	public static BoxColor getRandomBoxColor() {
		// Same formula over all five constants; e.g. 0.45 × 5 = 2.25 gives index 2, GREEN.
		final int nr = (int) (Math.random() * ((BoxColor.values().length - 1) - 0 + 1));
		return BoxColor.values()[nr];
	}
	
}
