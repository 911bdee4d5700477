package com.b.a.render;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.config.Constants;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.game.core.util.GameAssets;

public class ShadowRenderer {

    public static k shadowSprite = GameAssets.shadowSprite;
    public static k shadowSpriteAlt = GameAssets.shadowSpriteAlt;

    public static void renderShadow(l batch) {
        if (Constants.isOnline) {
            batch.g();
            shadowSprite.a(batch);
            batch.h();
        }
    }

    public static void renderShadowAlpha(l batch, float alpha) {
        if (Constants.isOnline) {
            batch.g();
            shadowSprite.a(batch);
            batch.h();
            batch.a(shadowSpriteAlt, 0, 0, LayoutConstants.screenWidth / 2.0F, LayoutConstants.screenHeight / 2.0F,
                    LayoutConstants.screenWidth, LayoutConstants.screenHeight, 1, 1, alpha);
        }
    }
}
