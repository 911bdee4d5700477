/*
 * Shared constants for visibility (show or hide) and for the four sides.
 */
package com.game.util;

public class Enums {

    public enum Visibility {SHOW, HIDE}

    public enum Side {TOP, BOTTOM, LEFT, RIGHT}
}
