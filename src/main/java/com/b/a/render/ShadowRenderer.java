/*
 * Static helpers that draw the full-screen background, alone or with a rotating star layer,
 * whenever background images are enabled. The sprites are read from Assets2 once, when the class
 * is first loaded.
 */
package com.b.a.render;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.config.Constants;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.util.Assets2;

public class ShadowRenderer {

    public static Sprite backgroundSprite = Assets2.backgroundImage;
    public static Sprite starsSprite = Assets2.starsImage;

    public static void renderBackground(SpriteBatch batch) {
        if (Constants.backgroundImageUsed) {
            // Blending is switched off for the background and back on before anything drawn after
            // it.
            batch.disableBlending();
            backgroundSprite.draw(batch);
            batch.enableBlending();
        }
    }

    public static void renderBackgroundAndStars(SpriteBatch batch, float rotation) {
        if (Constants.backgroundImageUsed) {
            batch.disableBlending();
            backgroundSprite.draw(batch);
            batch.enableBlending();
            // The star layer covers the whole screen and rotates about the screen centre at scale
            // 1.
            batch.draw(starsSprite, 0, 0, LayoutConstants.screenWidth / 2.0F, LayoutConstants.screenHeight / 2.0F,
                    LayoutConstants.screenWidth, LayoutConstants.screenHeight, 1, 1, rotation);
        }
    }
}
