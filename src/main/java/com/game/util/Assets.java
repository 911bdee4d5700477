/*
 * Queues the sounds, the music and the textures the game uses into one shared libGDX AssetManager.
 * loadAll only enqueues files; update must then be polled until it returns true, meaning
 * everything queued has finished loading, before assets are read from the manager. Flags in
 * Constants and GameConfig decide which optional images and the music are queued. Textures get
 * linear min and mag filtering, except the title image, which goes through loadWithFallback with
 * default parameters.
 */
package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.game.core.config.Constants;
import com.b.a.render.GameConfig;

import java.util.Locale;

public class Assets {

	/**
	 * Created when the class loads, before loadAll runs, and shared through this static field.
	 */
	public static AssetManager assetManager = new AssetManager();
	
	public static void loadAll() {

		// Linear filtering smooths textures drawn larger or smaller than their size; this one
		// parameter object is reused for every filtered load.
		TextureLoader.TextureParameter imageParams = new TextureLoader.TextureParameter();
		imageParams.minFilter = Texture.TextureFilter.Linear;
		imageParams.magFilter = Texture.TextureFilter.Linear;

		// load assets

		// sounds

		assetManager.load("sounds/click.wav", Sound.class);
		assetManager.load("sounds/pop2.wav", Sound.class);
		assetManager.load("sounds/jump.wav", Sound.class);
		assetManager.load("sounds/point.wav", Sound.class);

		if (Constants.musicUsed)
			assetManager.load("sounds/music.mp3", Music.class);

		// backgrounds

		if (GameConfig.heroImageUsed)
			assetManager.load("images/edit/hero.png", Texture.class,
					imageParams);

		if (Constants.backgroundImageUsed) {
			assetManager.load("images/edit/background.jpg", Texture.class,
					imageParams);
			assetManager.load("images/edit/bg_stars2.png", Texture.class,
					imageParams);
		}

		// icons
		assetManager.load(
				"images/UI/circle.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/audioOn.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/audioOff.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/soundOn.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/soundOff.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/home.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/play.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/replay.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/scores.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/share.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/star.png", Texture.class,
				imageParams);
		assetManager.load(
				"images/UI/google.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/trophy.png",
				Texture.class, imageParams);
		assetManager.load(
				"images/UI/settings.png",
				Texture.class, imageParams);
		
		assetManager.load(
				"images/UI/ads.png",
				Texture.class, imageParams);
		
		assetManager.load(
				"images/UI/info.png",
				Texture.class, imageParams);

		assetManager.load(
				"images/UI/selectSong.png",
				Texture.class, imageParams);
		
		assetManager.load(
				"images/UI/DataPrivacy.png",
				Texture.class, imageParams);
		
		
		// A "custom" skin is read from images/edit, any other name from images/UI, with the skin
		// name as the file name, e.g. skin "blue" loads images/UI/blue.png.
		if (Constants.skinName.equals("custom"))
			assetManager.load(
					"images/edit/"
							+ Constants.skinName
							+ ".png", Texture.class,
					imageParams);
		else
			assetManager.load(
					"images/UI/"
							+ Constants.skinName
							+ ".png", Texture.class,
					imageParams);

		// title image
		if (Constants.titleImageUsed) {
			// Folder built from the device locale, e.g. data/languages/en/ for English; a
			// title.png there takes precedence over the edit image.
			String language = "data/languages/"
					+ Locale.getDefault().getLanguage()
					+ "/";

			loadWithFallback(new String[] {
					"images/edit/title.png",
					language + "title.png" });
		}

		// Game over
		if (Constants.gameOverImageUsed)
			assetManager.load(
					"images/edit/gameover.png",
					Texture.class, imageParams);

		if (Constants.highScoreImageUsed)
			assetManager.load(
					"images/edit/highscore.png",
					Texture.class, imageParams);

		if (Constants.settingsImageUsed)
			assetManager.load(
					"images/edit/settings.png",
					Texture.class, imageParams);

		if (Constants.infoImageUsed)
			assetManager.load(
					"images/edit/info.png",
					Texture.class, imageParams);
	}
	
	// loads the second path if that file exists, else the first
	private static void loadWithFallback(String[] filePaths) {
		  // Only the path at index 1 is checked for existence; the path at index 0 is queued
		  // without a check.
		  if (Gdx.files.internal(filePaths[1]).exists())
		    assetManager.load(filePaths[1], Texture.class);
		  else 
		    assetManager.load(filePaths[0], Texture.class);
		}
	
	public static boolean update() {
		// Each call advances loading by a step and returns true once the whole queue is done.
		return assetManager.update();
	}
}
