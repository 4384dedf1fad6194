/*
 * An implementing asset need only report its name through getName.
 */
package com.zenrora.libgdxextension.assets;

/**
 * An asset known by the name of its region in the atlas.
 */
public interface IAsset {
	String getName();
}
