/*
 * Game entry point. On desktop it loads every asset synchronously, reads a bundled music map and
 * opens MusicEggBeaterScreen for it, then creates the shared SpriteBatch. Game.render hands each
 * frame to the active screen.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Json;
import com.game.ForInput;
import com.game.MusicMap;

public class MainGame extends Game {

    public SpriteBatch batch;
    private int level;
    FPSLogger fpsLogger;

    @Override
    public void create() {
        // Four combined values fit the four BOUNDS targets that the note tweens set on sprites.
        Tween.setCombinedAttributesLimit(4);

        try {
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                GameAssetLoader loader = new GameAssetLoader();
                loader.finishLoading();

                String jsonData = Gdx.files.internal("data/StandartSongFolder/Life Is Beautiful.mp3song1myMusicMap.json").readString();
                // libGDX Json maps the file's fields onto a new MusicMap.
                MusicMap musicMap = new Json().fromJson(MusicMap.class, jsonData);

                String filePath = "/Life Is Beautiful.mp3";
                FileHandle file = Gdx.files.absolute(filePath);

                // level is never assigned in this class, so ForInput receives 0.
                new ForInput(level);

                setScreen(new MusicEggBeaterScreen(null, musicMap, file, 0, null, false, false, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize rendering components
        batch = new SpriteBatch();

        if (Gdx.app.getType() == ApplicationType.Android) {
        }

        fpsLogger = new FPSLogger();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (getScreen() != null) getScreen().dispose();
        batch.dispose();
    }

    @Override
    public void render() {
        super.render();
    }
}
