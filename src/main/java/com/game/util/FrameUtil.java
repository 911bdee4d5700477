/*
 * Clears the frame to the configured background colour before drawing.
 */
package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.game.core.config.Constants;

public class FrameUtil {

    /**
     * The channels are copied once at class load, so later edits to the fields of
     * Constants.backgroundColor do not change the clear colour.
     */
    private static final Color backgroundColor = Constants.backgroundColor;
    private static final float clearRed = backgroundColor.r;
    private static final float clearBlue = backgroundColor.b;
    private static final float clearGreen = backgroundColor.g;
    private static final float clearAlpha = backgroundColor.a;

    public static void clearScreen() {
        // Colour and depth buffers, plus the coverage buffer when coverage sampling is on
        Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        Gdx.gl.glClear((Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0) | GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    }
}
