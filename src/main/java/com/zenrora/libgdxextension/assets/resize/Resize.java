/*
 * Resize declares no fields, constructors or methods, so it holds no state.
 */
package com.zenrora.libgdxextension.assets.resize;

public class Resize {
}
