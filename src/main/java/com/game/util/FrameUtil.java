package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.game.core.config.Constants;

public class FrameUtil {

    private static final Color backgroundColor = Constants.backgroundColor;
    private static final float clearRed = backgroundColor.r;
    private static final float clearBlue = backgroundColor.b;
    private static final float clearGreen = backgroundColor.g;
    private static final float clearAlpha = backgroundColor.a;

    public static void clearScreen() {
        // Colour and depth buffers, plus the coverage buffer when coverage sampling is on
        Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        Gdx.gl.glClear((Gdx.graphics.getBufferFormat().coverageSampling ? 32768 : 0) | 0x4100);
    }
}
