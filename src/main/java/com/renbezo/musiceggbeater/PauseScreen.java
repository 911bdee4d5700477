/*
 * Builds and runs a pause menu of four image buttons on its own stage, with a 480 by 800 stretched
 * viewport. build() must run first, since it creates the stage, reads the button images from the
 * shared pause atlas and makes the buttons. setGame() then binds the running GameScreen and wires
 * the listeners and positions. animateButtons(true) slides the buttons in from past the right
 * edge, and animateButtons(false) parks them there again. Each handler either resumes the bound
 * game or disposes its music and switches to another screen.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PauseScreen {

	// Vertical positions of the menu, select song, restart and resume buttons
	private static float[] buttonYs = { 180.0f, 290.0f, 400.0f, 510.0f};

	public Stage stage;
	public TextureRegion resumeRegion;
	public SpriteDrawable resumeImage;
	private TextureRegion resumeDownRegion;
	private SpriteDrawable resumeDownImage;
	public SpriteDrawable restartImage;
	private TextureRegion restartRegion;
	private TextureRegion restartDownRegion;
	private SpriteDrawable restartDownImage;
	public SpriteDrawable selectSongImage;
	private TextureRegion selectSongRegion;
	private TextureRegion selectSongDownRegion;
	private SpriteDrawable selectSongDownImage;
	public SpriteDrawable menuImage;
	private TextureRegion menuRegion;
	private TextureRegion menuDownRegion;
	private SpriteDrawable menuDownImage;

	private TextureAtlas atlas;
	private Button resumeButton;
	private Button restartButton;
	private Button selectSongButton;
	private Button menuButton;

	/**
	 * Running game screen that the handlers read and change; null until setGame().
	 */
	private GameScreen game;

	private TextureRegion findRegion(String name) {
		return atlas.findRegion(name);
	}

	private void setupButtons() {
		// build() makes fresh buttons, so calling it before each setGame() keeps one listener per
		// button.
		stage.clear();
		
		resumeButton.addListener( new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {				
				onResume();
			}
		});
		
		restartButton.addListener( new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {				
				onRestart();
			}
		});
		
		selectSongButton.addListener( new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {				
				onSelectSong();
			}
		});
		
		menuButton.addListener(new ChangeListener() {
			@Override
			public void changed( ChangeEvent event, Actor actor ) {				
				onMenu();
			}
		});

		
		// x 740 lies past the 480-unit viewport width, so the buttons start hidden to the right
		// until animateButtons(true) moves them in.
		resumeButton.setPosition(740.0f, buttonYs[3]);
		restartButton.setPosition(740.0f, buttonYs[2]);
		selectSongButton.setPosition(740.0f, buttonYs[1]);
		menuButton.setPosition(740.0f, buttonYs[0]);
		
		resumeButton.setSize(200.0f, 100.0f);
		restartButton.setSize(200.0f, 100.0f);
		selectSongButton.setSize(200.0f, 100.0f);
		menuButton.setSize(200.0f, 100.0f);

		stage.addActor(resumeButton);
		stage.addActor(restartButton);
		stage.addActor(selectSongButton);
		stage.addActor(menuButton);
	}

	private void onResume() {
		// Parks the buttons off screen and disables them before control returns to the game.
		animateButtons(false);
		game.state = 0;
			
		// Input goes back to the game's handler, and game.inputProcessor is kept in step with it.
		Gdx.input.setInputProcessor(game.inputHandler);
		game.inputProcessor = game.inputHandler;
		
		// Music, the three managers and the progress bar are resumed only when game.phase is above
		// zero.
		if (game.phase > 0) {
			game.music.play();
			game.tapulosManager.resume();
			game.slidingTapulosManager.resume();
			game.longTapulosManager.resume();
			game.progressBar.resume();
		}
	}
	
	private void onRestart() {
		// Desktop and Android build the new GameScreen through different constructors, and switch
		// with showScreen and setScreen respectively.
		if (ApplicationType.Desktop == Gdx.app.getType()){
		game.game.showScreen(new GameScreen(game.song, game.musicFile, game.listener));
		} 
		
		if (ApplicationType.Android == Gdx.app.getType()){
		// On Android the track's completion listener is swapped for an empty one before the music
		// is disposed, so the game's completion handling no longer runs for it.
		game.music.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion( Music music ) {
			}
		});
		game.music.dispose();
		game.game.setScreen(new GameScreen(game.game, game.song, game.musicFile, game.levelIndex, game.songInfo, game.standardSong, 
				game.themeIndex));}
	}
	
	private void onSelectSong() {
		// Only Android is handled; on other platforms this button does nothing.
		if (ApplicationType.Android == Gdx.app.getType()){
		game.music.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion( Music music ) {
			}
		});
		game.music.dispose();
		game.game.showScreen(game.game.songListScreen);}
	}
	
	private void onMenu() {
		if (ApplicationType.Android == Gdx.app.getType()){
			game.music.setOnCompletionListener(new Music.OnCompletionListener() {
				@Override
				public void onCompletion( Music music ) {
				}
			});
			game.music.dispose();
			// Besides disposing the game track, this pauses music through the shared Effects
			// helper before going to the main menu; like select song, it acts only on Android.
			com.game.util.Effects.pauseMusic();
			game.game.showScreen(game.game.mainMenuScreen);}
		}

	/**
	 * Can be called again: the stage and buttons are recreated each time, while regions and
	 * drawables already set are kept, including public ones assigned from outside.
	 */
	public void build() {
		stage = new Stage(new StretchViewport(480.0f, 
				800.0f));

		// The pause atlas must already be loaded in GameAssetLoader, or findRegion throws on a
		// null atlas.
		atlas = GameAssetLoader.pauseAtlas;

		if (resumeRegion == null) resumeRegion = findRegion("btn_resume");
		if (restartRegion == null) restartRegion = findRegion("btn_restart");
		if (selectSongRegion == null) selectSongRegion = findRegion("btn_select_song");
		if (menuRegion == null) menuRegion = findRegion("btn_menu");
		
		if (resumeDownRegion == null) resumeDownRegion = findRegion("btn_resume_down");
		if (restartDownRegion == null) restartDownRegion = findRegion("btn_restart_down");
		if (selectSongDownRegion == null) selectSongDownRegion = findRegion("btn_select_song_down");
		if (menuDownRegion == null) menuDownRegion = findRegion("btn_menu_down");

		if (resumeImage == null) resumeImage = new SpriteDrawable(new Sprite(resumeRegion));
		if (restartImage == null) restartImage = new SpriteDrawable(new Sprite(restartRegion));
		if (selectSongImage == null) selectSongImage = new SpriteDrawable(new Sprite(selectSongRegion));
		if (menuImage == null) menuImage = new SpriteDrawable(new Sprite(menuRegion));

		if (resumeDownImage == null) resumeDownImage = new SpriteDrawable(new Sprite(resumeDownRegion));
		if (restartDownImage == null) restartDownImage = new SpriteDrawable(new Sprite(restartDownRegion));
		if (selectSongDownImage == null) selectSongDownImage = new SpriteDrawable(new Sprite(selectSongDownRegion));
		if (menuDownImage == null) menuDownImage = new SpriteDrawable(new Sprite(menuDownRegion));

		resumeButton = new Button(resumeImage, resumeDownImage);
		restartButton = new Button(restartImage, restartDownImage);
		selectSongButton = new Button(selectSongImage, selectSongDownImage);
		menuButton = new Button(menuImage, menuDownImage);
	}

	public void setGame(GameScreen game) {
		this.game = game;
		setupButtons();
	}

	public void animateButtons(boolean animate) {
		Interpolation.Swing interpolation = Interpolation.swing;
		Touchable touchable;
		if (animate)
			touchable = Touchable.enabled;
		else
			touchable = Touchable.disabled;
		if (animate) {
			// Buttons move to x 240 with swing easing over 0.7 s, each starting 0.1 s after the
			// one above, so the menu button arrives last, 1.0 s after the call.
			resumeButton.addAction(Actions.moveTo(240.0f, buttonYs[3], 0.7f, interpolation));
			restartButton.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(240.0f, buttonYs[2], 0.7f, interpolation)));
			selectSongButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(240.0f, buttonYs[1], 0.7f, interpolation)));
			menuButton.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(240.0f, buttonYs[0], 0.7f, interpolation)));
		} else {
			resumeButton.setPosition(740.0f, buttonYs[3]);
			restartButton.setPosition(740.0f, buttonYs[2]);
			selectSongButton.setPosition(740.0f, buttonYs[1]);
			menuButton.setPosition(740.0f, buttonYs[0]);
		}
		// Stage actions run on its root, so input to the whole root is blocked at once. When
		// animating it is restored after 0.8 s; otherwise it stays disabled.
		SequenceAction seq = Actions.sequence();
		if (animate) seq.addAction(Actions.delay(0.8f));
		seq.addAction(Actions.touchable(touchable));
		stage.getRoot().setTouchable(Touchable.disabled);
		resumeButton.setTouchable(touchable);
		restartButton.setTouchable(touchable);
		selectSongButton.setTouchable(touchable);
		menuButton.setTouchable(touchable);
		stage.addAction(seq);
	}
}
