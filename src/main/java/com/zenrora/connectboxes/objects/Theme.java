/*
 * Names four visual themes: glossy boxes, simple boxes, hearts and dots.
 */
package com.zenrora.connectboxes.objects;

public enum Theme {
    GLOSSY_BOX, SIMPLE_BOX, HEARTS, DOTS;
}
