package com.renbezo.musiceggbeater;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class SoundAssets {
    public static AssetManager assetManager;

    public static void loadAssets() {
        final TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.f = Texture.TextureFilter.Linear;
        param.g = Texture.TextureFilter.Linear;
        SoundAssets.assetManager.b("sounds/click.wav", Sound.class);
        SoundAssets.assetManager.b("sounds/pop2.wav", Sound.class);
        SoundAssets.assetManager.b("sounds/jump.wav", Sound.class);
        SoundAssets.assetManager.b("sounds/point.wav", Sound.class);
        SoundAssets.assetManager.a("images/UI/circle.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/audioOn.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/audioOff.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/soundOn.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/soundOff.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/home.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/play.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/replay.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/scores.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/share.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/star.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/google.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/trophy.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/settings.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/ads.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/info.png", Texture.class, param);
        SoundAssets.assetManager.a("images/UI/selectSong.png", Texture.class, param);
    }

    static {
        SoundAssets.assetManager = new AssetManager();
    }
}
