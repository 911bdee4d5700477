/*
 * Queues the game's sound effects and UI textures on one shared libGDX AssetManager, which is
 * created when the class is first initialized. loadAssets only queues the files; the manager loads
 * them when its update or finishLoading is called, and get returns them after that.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class SoundAssets {
    /**
     * Public and static, so every caller shares this one manager and whatever it has queued or
     * loaded.
     */
    public static AssetManager assetManager;

    public static void loadAssets() {
        // All texture requests below share this one parameter object, so every texture uses Linear
        // filtering when shrunk or enlarged, which scales smoothly instead of blockily.
        final TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;
        // Sounds are queued without parameters; the path and class given here are what a later get
        // call must pass to find each asset.
        SoundAssets.assetManager.load("sounds/click.wav", Sound.class);
        SoundAssets.assetManager.load("sounds/pop2.wav", Sound.class);
        SoundAssets.assetManager.load("sounds/jump.wav", Sound.class);
        SoundAssets.assetManager.load("sounds/point.wav", Sound.class);
        SoundAssets.assetManager.load("images/UI/circle.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/audioOn.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/audioOff.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/soundOn.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/soundOff.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/home.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/play.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/replay.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/scores.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/share.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/star.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/google.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/trophy.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/settings.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/ads.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/info.png", Texture.class, param);
        SoundAssets.assetManager.load("images/UI/selectSong.png", Texture.class, param);
    }

    static {
        // Runs once, before any static method of the class, so loadAssets always finds a manager
        // here.
        SoundAssets.assetManager = new AssetManager();
    }
}
