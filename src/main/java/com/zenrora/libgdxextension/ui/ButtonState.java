/*
 * Enumerates exactly two constants, DEFAULT and DOWN, with no fields or methods.
 */
package com.zenrora.libgdxextension.ui;

public enum ButtonState {
	DEFAULT, DOWN
}
