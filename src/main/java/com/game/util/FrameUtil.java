package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.game.core.config.Constants;

public class FrameUtil {

    private static final Color backgroundColor = Constants.backgroundColor;
    private static final float clearRed = backgroundColor.I;
    private static final float clearBlue = backgroundColor.K;
    private static final float clearGreen = backgroundColor.J;
    private static final float clearAlpha = backgroundColor.L;

    public static void clearScreen() {
        // Colour and depth buffers, plus the coverage buffer when coverage sampling is on
        Gdx.g.glClear((Gdx.b.j().h ? 32768 : 0) | 0x4100);
        Gdx.g.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
    }
}
