/*
 * Shows a loading picture while two jobs run: the asset loader is polled on the render thread, and
 * the beat map is built on a worker thread. When both are done and this is still the current
 * screen, it sets the background art for the chosen index and opens GameScreen. Escape or Back
 * returns to SongScreen instead.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.b.a.settings.GameApp;
import com.game.ForInput;
import com.game.MusicMap;
import com.soldarex.BaseScreen;

public class LoadingScreen extends BaseScreen {

	private Stage stage;
	private GameApp game;
	private FileHandle file;
	private SongInfo song;
	private int level;
	private boolean standardSong;
	/**
	 * Volatile, so the render thread sees the map the worker thread writes.
	 */
	private volatile MusicMap map;

	public LoadingScreen(GameApp gameApp, FileHandle songFile, SongInfo chosenSong, int level, boolean standardSong) {
		super(gameApp);
		game = gameApp;
		// A standard song replaces the given file with the bundled mp3.
		file = standardSong ? Gdx.files.internal("data/StandartSongFolder/Life Is Beautiful.mp3") : songFile;
		song = chosenSong;
		this.level = level;
		this.standardSong = standardSong;
		stage = new Stage();
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Returns false even after switching, so the event is not marked as handled.
				if(keycode == Keys.ESCAPE || keycode == Keys.BACK) {
					game.showScreen(new SongScreen(game, song, LoadingScreen.this.standardSong));
				}
				return false;
			}
		});
	}

	@Override
	public void show() {
		game.assetLoader.loadAssets();
		// the beat map is read from its cache or analysed from the mp3, which takes a while
		new Thread(new Runnable() {
			@Override
			public void run() {
				ForInput forInput = new ForInput(level);
				MusicMap musicMap = forInput.createAndWriteMusicMap(file, standardSong);
				// The length is stored only when positive, in preferences named after the song
				// file.
				if (forInput.lengOfMusic > 0) {
					Preferences preferences = Gdx.app.getPreferences(file.name());
					preferences.putFloat("lengh", forInput.lengOfMusic);
					preferences.flush();
				}
				// Assigned last, so render sees a map only after the length has been flushed.
				map = musicMap;
			}
		}).start();
	}

	@Override
	public void render(float delta) {
		game.batch.begin();
		game.batch.draw(game.assets.loadingTexture, 0, 0, LayoutConstants.screenWidth, LayoutConstants.screenHeight);
		game.batch.end();

		// Checking getScreen() keeps this from opening GameScreen after Back has already replaced
		// this screen.
		if (game.assetLoader.updateLoading() && map != null && game.getScreen() == this) {
			game.assetLoader.finishLoading();
			int backID = GameAssetLoader.backgroundIndex;
			// The background textures are fetched before the index is used on the arrays below.
			game.assets.getBackgroundTextures();
			GameAssetLoader.backgroundImage = game.assets.backgroundTextures[backID];
			GameAssetLoader.starsRegion = game.assets.starRegions[backID];
			GameAssetLoader.personRegion = game.assets.personRegions[backID];
			game.showScreen(new GameScreen(game, map, file, level, song, standardSong, backID));
		}
	}

	@Override
	public InputProcessor getInputProcessor() {
		return stage;
	}

	@Override
	public void hide() {
		// The Stage is disposed here, so its input processor is gone once this screen is hidden.
		stage.dispose();
	}
}
