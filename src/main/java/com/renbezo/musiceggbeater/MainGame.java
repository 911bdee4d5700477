package com.renbezo.musiceggbeater;

import b.a.d;
import com.badlogic.gdx.a_2.a_3;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.f;
import com.badlogic.gdx.graphics.g2d.l;
import com.game.ForInput;
import com.game.MusicMap;

public class MainGame extends g {

    public com.badlogic.gdx.graphics.g2d.l stage;
    private int inputId;
    f spriteBatch;

    @Override
    public void create() {
        d.e(4);

        try {
            if (com.badlogic.gdx.h.a.aj() == a_3.Desktop) {
                GameAssetLoader load = new GameAssetLoader();
                load.finishLoading();

                String jsonData = com.badlogic.gdx.h.e.b("Life Is Beautiful.mp3song1myMusicMap.json").n();
                MusicMap musicMap = new com.badlogic.gdx.utils.l().a(MusicMap.class, jsonData);

                String filePath = "/Life Is Beautiful.mp3";
                com.badlogic.gdx.h.e.d(filePath);

                new ForInput(inputId);

                a(new MusicEggBeaterScreen(null, null, null, 0, null, false, false, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize rendering components
        stage = new l();

        if (com.badlogic.gdx.h.a.aj() == a_3.Android) {
        }

        spriteBatch = new f();
    }

    @Override
    public void dispose() {
        super.dispose();
        a().f();
    }

    @Override
    public void render() {
        super.render();
    }
}
