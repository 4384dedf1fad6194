/*
 * Game-specific renderer that adds nothing to BaseRenderer; its constructor just passes the world
 * to the superclass.
 */
package com.zenrora.connectboxes.renderers;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.objects.World;
import com.zenrora.libgdxextension.renderer.BaseRenderer;

public class GameRenderer extends BaseRenderer<ConnectBoxes> {

	public GameRenderer(World<ConnectBoxes> world) {
		super(world);
	}
}
