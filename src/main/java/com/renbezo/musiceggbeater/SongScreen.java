/*
 * Shows the three difficulty levels of one song and starts a LoadingScreen for the level whose
 * button is clicked. The screen is three stacked bands under a title strip; each band holds a
 * background, a level button, a highscore line and five Finger sprites. Highscores and finger
 * states come from Preferences. The three-argument constructor names the Preferences after the
 * song file or uses a fixed name for the built-in song. The no-argument constructor loads its own
 * SelectScreenAssets and writes demo finger values. show() starts tweens that grow each sprite
 * from a point. render() draws backgrounds and scores, then the stage, then the sprites; when
 * leaving is set it repeats that frame into the frame buffer and passes it to screenSwitcher. The
 * layout arrays are static, so every constructor refills them for all instances.
 */
package com.renbezo.musiceggbeater;

import accessors.BodyAccessor;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.b.a.settings.GameApp;
import com.soldarex.BaseScreen;
import com.soldarex.SlideTransition;
import tween.SpriteAccessor;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class SongScreen extends BaseScreen {

	/**
	 * Per level, the five finger states used instead of stored ones when demoMode is set.
	 */
	private static int[][] presetFingers = {{1,1,1,1,1},{1,1,1,0,0},{1,1,1,1,0}};
	private boolean demoMode = false;
	/**
	 * Replaces the highscore texts when demoMode is set.
	 */
	private static String[] recordLabels = {"Рекорд: 57 941", "Рекорд: 88 888", "Рекорд: 93 278" };
	
	
	private Stage stage;

	private Button[] buttons = new Button[3];
	private TextButton.TextButtonStyle labelStyle;
	
	private BitmapFont selectMusicFont, scoreFont;
	private SpriteDrawable buttonSkin;
	private Texture[] levelBackgrounds;	
	private GlyphLayout scoreLayout;
	private float scoreFontScale;
	private float scoreScale;
	
	/**
	 * Bands fill the lower 95% and the title the top 5%, e.g. height 1000 -> bottomY 950,
	 * bottomGap 50, stepSize ≈ 316.7, rowYs {950, 633.3, 316.7}, rowBottomYs {633.3, 316.7, 0}.
	 */
	private static final float bottomY = LayoutConstants.screenHeight * 0.95f;
	private static final float bottomGap = LayoutConstants.screenHeight - bottomY;
	private static final float stepSize = bottomY / 3f;
	private static final float topY = 0 + bottomY;
	private static final float[] rowYs = {topY, topY - stepSize, topY - stepSize * 2};
	private static final float[] rowBottomYs = {topY - stepSize, topY - stepSize * 2, topY - stepSize * 3};
	
	/**
	 * Button, score and note rows take 5, 2.5 and 4.5 twelfths of a band, which add up to the
	 * whole band; with stepSize 316.7 that is ≈131.9, 66.0 and 118.8.
	 */
	private static final float buttonRowHeight = stepSize / 12 * 5;
	private static final float scoreRowHeight = stepSize / 12 * 2.5f;
	private static final float noteRowHeight = stepSize / 12 * 4.5f;
	private static final float buttonHeight = buttonRowHeight  * 0.8f;
	/**
	 * Static arrays filled per level in the constructors, with y growing upward as in the stage.
	 */
	private static final float[] buttonYs = new float[3];
	private static final float buttonWidth = LayoutConstants.screenWidth * 0.5f;
	private static final float buttonX = (LayoutConstants.screenWidth - buttonWidth) / 2f;
	private static final float[] labelTops = new float[3];
	private static final float[] textYs = new float[3];
	private static final float[] noteTops = new float[3];	
	private static final float[] noteYs = new float[3];
	/**
	 * The five sprites span 5 * noteSize + 4 * noteGap, which equals 5 * noteSize + noteRowGap, so
	 * noteStartX centers the row.
	 */
	private static final float noteSize = noteRowHeight * 0.65f;	
	private static final float noteGap = noteSize * 0.06f;
	private static final float noteRowGap = noteGap * 4f; 
	private static final float noteStartX = (LayoutConstants.screenWidth - (noteSize * 5) - noteRowGap) / 2f;
	private static final float[] noteXs = {noteStartX, noteStartX + noteSize + noteGap, noteStartX + noteSize * 2 + noteGap * 2, noteStartX + noteSize * 3 + noteGap * 3, noteStartX + noteSize * 4 + noteGap * 4 };
	private static final float textMaxWidth = LayoutConstants.screenWidth * 1f;
	/**
	 * Target "Aa" height for the title font, e.g. bottomGap 50 -> 20.
	 */
	private static final float textScale = bottomGap / 2.5f;
	
	/**
	 * Indexed [level][finger], three levels of five sprites.
	 */
	private Finger[][] notes = new Finger[3][]; 
	
	public boolean leaving = false;
	private Screen nextScreen;	
	public TweenManager tweenManager = new TweenManager();
	
	private GlyphLayout heightMeasure = new GlyphLayout();
	private int[] highScores = {0,0,0};
	private String[] scoreTexts = {"Highscore: 0", "Highscore: 0", "Highscore: 0"};
	private int maxScore = 0;
	/**
	 * Text used to size the score font so every highscore line fits.
	 */
	private String widestScoreText;
	private Color[] colors = {new Color(0f, 0.4f, 1f, 1f), Color.FOREST, Color.RED};
	private GameApp game;
	private Preferences preferences;
	private SongInfo song;
	private SelectScreenAssets assets;
	
	/**
	 * Reads "goSong" Preferences after setting "2finger1" to "2finger3" to 1, so level 2 fingers 1
	 * to 3 load 1 and all other keys load their stored value or 0.
	 */
	public SongScreen() {
		super(GameApp.instance);
		game = GameApp.instance;
		assets = new SelectScreenAssets();
		assets.loadAll();
		selectMusicFont = assets.selectMusicFont;
		levelBackgrounds = assets.levelBackgroundTextures;
		buttonSkin = assets.track2Image;
		
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
		 
		symbols.setGroupingSeparator(',');
		formatter.setDecimalFormatSymbols(symbols);
		scoreTexts = assets.highscoreTexts;
		if(demoMode)scoreTexts = recordLabels;
		widestScoreText = assets.highscorePlaceholder;
		// Registers BodyAccessor for Sprite in the Tween engine; each constructor registers it
		// again.
		Tween.registerAccessor(Sprite.class, new BodyAccessor());
		preferences = Gdx.app.getPreferences("goSong");
		for (int j = 1; j < 4; j++) {
			preferences.putInteger("2finger"+j, 1);
			preferences.flush();
		}
		stage = new Stage();
		Gdx.input.setInputProcessor(stage);
		// Must run before the loop below, which reads scoreLayout.height for textYs.
		fitScoreFont();
		
		for (int i = 0; i < 3; i++) {
			buttons[i] = assets.levelButtons[i];
			
			// Centers the button in its button row, e.g. 950 - 131.9 + (131.9 - 105.6) / 2 ≈ 831.3
			// for level 0.
			buttonYs[i] = rowYs[i] - buttonRowHeight + (buttonRowHeight - buttonHeight)/2;
			buttons[i].setPosition(buttonX, buttonYs[i]);
			buttons[i].setSize(buttonWidth, buttonHeight);
			
			stage.addActor(buttons[i]);
			labelTops[i] = rowYs[i] - buttonRowHeight;
			// Lower edge of the note row, which equals the band bottom, e.g. 950 - 316.7 = 633.3.
			noteTops[i] = rowYs[i] - buttonRowHeight - scoreRowHeight - noteRowHeight;
			// Centers the sprites in the note row, e.g. 633.3 + (118.8 - 77.2) / 2 ≈ 654.1.
			noteYs[i] = noteTops[i] + (noteRowHeight - noteSize) / 2;
			// Places the score text between sprite tops and button bottom, e.g. 831.3 - (831.3 -
			// 731.3 - 40) / 1.8 ≈ 798 with a text height of 40.
			textYs[i] =	buttonYs[i] - (buttonYs[i] - (noteYs[i] + noteSize) - scoreLayout.height) / 1.8f;
		}
		
		String fingerName;
		
		for (int i = 0; i < 3; i++) {notes[i] = new Finger[5];}
		
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {			
				fingerName = String.valueOf(i)+"finger"+String.valueOf(j);
				// Keys run "0finger0" to "2finger4"; missing keys give state 0.
				notes[i][j] = new Finger(j, i, preferences.getInteger(fingerName, 0), assets);
				
				if(demoMode) {notes[i][j] = new Finger(j, i, presetFingers[i][j], assets);}
				System.out.println(preferences.getInteger(fingerName, 0));
				// Starts each sprite as a zero-size box at its slot's center so the show() tween
				// grows it outward.
				notes[i][j].body.setBounds(noteXs[j] + noteSize / 2f, noteYs[i] + noteSize / 2f, 0, 0);}
		}		
		
		selectMusicFont.getData().setScale(1f);
		heightMeasure.setText(selectMusicFont, "Aa");
		float scale = textScale / heightMeasure.height;
		selectMusicFont.getData().setScale(scale);		
		selectMusicFont.getData().markupEnabled = true;
		selectMusicFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		selectMusicFont.setColor(Color.NAVY);
		
		// The same drawable is used for the up, down and checked states.
		labelStyle = new TextButton.TextButtonStyle(buttonSkin, buttonSkin, buttonSkin, selectMusicFont);
		
		
		TextButton titleLabel = new TextButton("Vivaldi  -  The Four Seasons: Winter.mp3", labelStyle) ;
		titleLabel.getLabel().setFontScale(2f);
		titleLabel.getLabelCell().prefWidth(LayoutConstants.screenWidth * 0.95f);
		titleLabel.getLabel().setAlignment(Align.center);
		titleLabel.getLabel().setWrap(true);
		titleLabel.getLabel().setColor(Color.NAVY);
		titleLabel.getLabel().setFontScale(scale);
		titleLabel.getLabel().setEllipsis(true);
		titleLabel.setPosition(0, bottomY);
		titleLabel.setSize(LayoutConstants.screenWidth, bottomGap);
		stage.addActor(titleLabel);
		
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode == Keys.ESCAPE || (keycode == Keys.BACK && !leaving)) {
					// Returns to the song list; fastExit makes render() pass 2 instead of 1 to the
					// transition.
					nextScreen = game.songListScreen; leaving = true;
					fastExit = true;
				}			
				return false;
			}
			
		});	
		
	}
	
	public boolean fastExit = false;
	
	/**
	 * chosenSong may be null only when standardSong is true; otherwise its filePath is read here
	 * and on click.
	 */
	public SongScreen(GameApp gameApp, SongInfo chosenSong, boolean standardSong) {
		super(gameApp);
		game = gameApp;
		
		song = chosenSong;
		assets = game.assets;
		selectMusicFont = assets.selectMusicFont;
		levelBackgrounds = assets.levelBackgroundTextures;
		buttonSkin = assets.track2Image;
		
		
		Tween.registerAccessor(Sprite.class, new BodyAccessor());

		// Custom songs keep scores and fingers under the file's name alone, without its folder.
		if(!standardSong)preferences = Gdx.app.getPreferences(Gdx.files.absolute(song.filePath).name()); 
		else preferences = Gdx.app.getPreferences("StandartSong"); 
		
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
		 
		symbols.setGroupingSeparator(',');
		formatter.setDecimalFormatSymbols(symbols);
		scoreTexts = assets.highscoreTexts;
		
		for (int i = 0; i < 3; i++) {
			// Keys "0highScore" to "2highScore", default 0; the US format with ',' grouping gives
			// e.g. 57941 -> "57,941".
			highScores[i] = preferences.getInteger(String.valueOf(i)+"highScore", 0);
			scoreTexts[i] = assets.highscoreLabel + formatter.format(highScores[i]);
		}
		
		widestScoreText = assets.highscorePlaceholder;

		maxScore = highScores[0] > highScores[1] ? highScores[0] : highScores[1];
		maxScore = highScores[2] > maxScore ? highScores[2] : maxScore;

		// Above five digits the placeholder may be too narrow, so the real longest score is
		// measured instead, e.g. 123456 -> label + "123456".
		if(maxScore > 99999) {
			widestScoreText = assets.highscoreLabel + Integer.toString(maxScore);			
		}
		if(demoMode) scoreTexts = recordLabels;
		stage = new Stage();
		Gdx.input.setInputProcessor(stage);
		fitScoreFont();
		
		ClickListener listener;
		
		
		
		for (int i = 0; i < 3; i++) {
			// A new Button built from the shared button's style, so each screen owns its actor and
			// listener.
			buttons[i] = new Button(assets.levelButtons[i].getStyle());
			final int level = i;
			listener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("click " + x + ", " + y);
					// Custom songs pass an absolute file handle and the SongInfo; the built-in
					// song passes nulls.
					if (!standardSong) {  
						nextScreen = new LoadingScreen(game, Gdx.files.absolute(song.filePath), song, level, standardSong);          
						leaving = true;
						System.out.println("filePath " + song.filePath);
					} else {
						nextScreen = new LoadingScreen(game, null, null, level, standardSong);          
						leaving = true;					
					}				
				}							
			};				
			buttons[i].addListener(listener);			
				
			buttonYs[i] = rowYs[i] - buttonRowHeight + (buttonRowHeight - buttonHeight)/2;		
			buttons[i].setPosition(buttonX, buttonYs[i]);
			buttons[i].setSize(buttonWidth, buttonHeight);			
			stage.addActor(buttons[i]);
			labelTops[i] = rowYs[i] - buttonRowHeight;
			noteTops[i] = rowYs[i] - buttonRowHeight - scoreRowHeight - noteRowHeight;
			noteYs[i] = noteTops[i] + (noteRowHeight - noteSize) / 2;
			textYs[i] =	buttonYs[i] - (buttonYs[i] - (noteYs[i] + noteSize) - scoreLayout.height) / 1.8f;
		}
			
		String fingerName;
		
		for (int i = 0; i < 3; i++) {notes[i] = new Finger[5];}
		
		
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {			
				fingerName = String.valueOf(i)+"finger"+String.valueOf(j);
				notes[i][j] = new Finger(j, i, preferences.getInteger(fingerName, 0), assets);
				
				if(demoMode) {notes[i][j] = new Finger(j, i, presetFingers[i][j], assets);}
				System.out.println(preferences.getInteger(fingerName, 0));						
				notes[i][j].body.setBounds(noteXs[j] + noteSize / 2f, noteYs[i] + noteSize / 2f, 0, 0);}
				
		}
		
		selectMusicFont.getData().setScale(1f);
		heightMeasure.setText(selectMusicFont, "Aa");
		float scale = textScale / heightMeasure.height;
		selectMusicFont.getData().setScale(scale);
		selectMusicFont.getData().markupEnabled = true;
		selectMusicFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		selectMusicFont.setColor(Color.NAVY);
				
		labelStyle = new TextButton.TextButtonStyle(buttonSkin, buttonSkin, buttonSkin, selectMusicFont);
		String title = !standardSong ? song.name : "Tim McMorris - Life Is Beautiful";
		TextButton titleLabel = new TextButton(title, labelStyle); 				
		titleLabel.getLabel().setFontScale(2f);
		titleLabel.getLabelCell().prefWidth(LayoutConstants.screenWidth * 0.95f);
		titleLabel.getLabel().setAlignment(Align.center);
		titleLabel.getLabel().setWrap(true);
		titleLabel.getLabel().setColor(Color.NAVY);
		titleLabel.getLabel().setFontScale(scale);
		titleLabel.getLabel().setEllipsis(true);
		titleLabel.setPosition(0, bottomY);
		titleLabel.setSize(LayoutConstants.screenWidth, bottomGap);
		stage.addActor(titleLabel);
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode == Keys.ESCAPE || (keycode == Keys.BACK && !leaving)) {
					nextScreen = game.songListScreen; leaving = true;
					fastExit = true;
				}
				return false;
			}			
		});		
	}	
	
	/**
	 * Scales scoreFont so widestScoreText is scoreRowHeight tall, or the screen width wide if that
	 * is narrower, then takes 80%. E.g. height 30 at scale 1 and row 66 gives 2.2; if that is too
	 * wide, width 545 on a 1080 screen gives 1.98; final 1.585. Needs assets and widestScoreText
	 * already set, and leaves scoreLayout at the final scale.
	 */
	private void fitScoreFont() {
		scoreLayout = new GlyphLayout();
		scoreFont = assets.scoreFont;
		scoreFont.getData().setScale(1f);
		scoreLayout.setText(scoreFont, widestScoreText);
		scoreFontScale = scoreRowHeight / scoreLayout.height;
		scoreFont.getData().setScale(scoreFontScale);
		scoreLayout.setText(scoreFont, widestScoreText);
		
		if(scoreLayout.width > textMaxWidth) {
			scoreFont.getData().setScale(1f);
			scoreLayout.setText(scoreFont, widestScoreText);
			scoreFontScale = textMaxWidth / scoreLayout.width;
		}
		scoreScale = scoreFontScale * 0.8f;
		scoreFont.getData().setScale(scoreScale);
		scoreLayout.setText(scoreFont, widestScoreText);		
	}
	@Override
	public void show() {
		
		selectMusicFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		float delay = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {			
				// Staggers starts by 5 tween units per sprite, 5 to 75; since render() feeds delta
				// * 100, that is 0.05 s steps with a 0.3 s growth.
				delay += 5;		

				Timeline.createSequence().push(Tween.set(notes[i][j].body, SpriteAccessor.BOUNDS).target(noteXs[j] + noteSize / 2f, noteYs[i] + noteSize / 2f, 0, 0)).
				push(Tween.to(notes[i][j].body, SpriteAccessor.BOUNDS, 30f).target(noteXs[j], noteYs[i], noteSize, noteSize).ease(Back.INOUT)).delay(delay).start(tweenManager);					
			}											
		} 			
		
	} 
	
	@Override
	public void render(float delta) {		
		stage.getBatch().begin();
		for (int i = 0; i < 3; i++) {
			// Backgrounds are drawn with blending off and it is switched back on for the text.
			stage.getBatch().disableBlending();
			stage.getBatch().draw(levelBackgrounds[i], 0 , rowBottomYs[i], LayoutConstants.screenWidth, stepSize);						
			stage.getBatch().enableBlending();
			// Set again each frame so the score text keeps the size from fitScoreFont even if the
			// font's scale was changed meanwhile.
			scoreFont.getData().setScale(scoreScale);
			scoreFont.setColor(colors[i]);
			// Centered (align 1) in a box of textMaxWidth, without wrapping.
			scoreFont.draw(stage.getBatch(), scoreTexts[i], 0, textYs[i], textMaxWidth,  1, false);
		}
		
		stage.getBatch().end(); 

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		tweenManager.update(delta * 100);
		stage.getBatch().begin(); 
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				// Sets the origin to the sprite's center for its current tweened size before
				// drawing.
				notes[i][j].body.setOriginCenter();
				notes[i][j].body.draw(stage.getBatch());					
			}											
		} 	
		stage.getBatch().end();
		
		
		
		if(leaving) { 
			SlideTransition transition;
			// The back key's flag is consumed once here, so later switches use 1 again.
			if(fastExit)
				transition = SlideTransition.obtain(0.2f, 2, true, Interpolation.smooth);
			else 
				transition = SlideTransition.obtain(0.2f, 1, true, Interpolation.smooth);
			fastExit = false;
			// render the current frame into the frame buffer so the transition can slide it away
			game.frameBuffer.begin();			
			game.batch.begin();
			
			for (int i = 0; i < 3; i++) {				
				game.batch.draw(levelBackgrounds[i], 0, rowBottomYs[i], LayoutConstants.screenWidth, stepSize);
				scoreFont.getData().setScale(scoreScale);
				scoreFont.setColor(colors[i]);
				scoreFont.draw(game.batch, scoreTexts[i], 0, textYs[i], textMaxWidth,  1, false);
			}							
			game.batch.end();
			// act(0) and update(0) redraw stage and sprites without advancing them for the
			// captured frame.
			stage.act(0);
			stage.draw();
			tweenManager.update(0);
			game.batch.begin();
			
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; j++) {
					notes[i][j].body.setOriginCenter();
					notes[i][j].body.draw(game.batch);					
				}											
			} 	
			game.batch.end();
			
			game.frameBuffer.end();
			
	        Texture texture = game.frameBuffer.getColorBufferTexture();
	        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	        
	        
	        
	        screenSwitcher.switchScreen((BaseScreen) nextScreen, transition, texture, game.batch); 	        
	        
	        // Clears the flag so the switch starts only once.
	        leaving = false; 
		} 	
		
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {}

	@Override
	public InputProcessor getInputProcessor() {
		return stage;
	}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
