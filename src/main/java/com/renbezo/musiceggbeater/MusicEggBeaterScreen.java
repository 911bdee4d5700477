/*
 * Shows an end-of-song results screen. Six rating rows slide in with their tap counts, two hint
 * rows and the best combo grow in, and five egg sprites scale in and step through their finger
 * poses. Then the score title and the grouped score fade in, with a highlighted pop when
 * useAltTitle is set. The constructor builds introTimeline and mainSequence on one TweenManager;
 * introTimeline starts paused, show() resumes it, and its completion callback starts mainSequence.
 * render() draws from the AnimatedFloat and sprite values those tweens drive, then advances the
 * manager and renders the MenuScreen board.
 */
package com.renbezo.musiceggbeater;

import com.b.a.settings.GameApp;
import com.soldarex.BaseScreen;
import com.game.MusicMap;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import tween.AnimatedFloat;
import tween.AnimatedFloatAccessor;
import tween.SpriteAccessor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MusicEggBeaterScreen extends BaseScreen {

	/**
	 * Sounds are created once when the class is initialised, so Gdx.audio must already exist the
	 * first time this class is touched; they are shared by every instance.
	 */
	private static final Sound swapSound04 = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/MyPuzzleSwap04.wav"));
	private static final Sound swapSound05 = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/MyPuzzleSwap05.wav"));
	private static final Sound gemFallSound = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/My_Puzzle_Other_GemFall_Gem_fall_03.wav"));
	private static final Sound spellHitSound05 = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/My_Puzzle_Spell_Hit_Hit_05.wav"));
	private static final Sound spellHitSound02 = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/My_Puzzle_Spell_Hit_Hit_02.wav"));
	private static final Sound matchSound = Gdx.audio.newSound(Gdx.files.internal("data/MySounds/My_Puzzle_Match_Musical_Musical_02_01.wav"));
	
	/**
	 * Indexed by egg column 0..4, so the spell-hit sound rises in pitch from the first column to
	 * the last.
	 */
	private static final float[] pitchSteps = {1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
	
	// render constants
	private static final float baseSize = LayoutConstants.screenHeight / 2.7f;
	/**
	 * The screen width is split into 13 units: labels start one unit in, counts start seven units
	 * in, and each text column is five units wide.
	 */
	private static final float unitSize = LayoutConstants.screenWidth / 13;
	private static final float labelX = unitSize;
	private static final float hintX = unitSize * 7;
	private static final float labelWidth = unitSize * 5;
	/**
	 * Height of one text row; eight rows stacked from the top of the screen take eight slotSpacing
	 * steps down.
	 */
	public static final float slotSpacing = baseSize / 6;
	/**
	 * Top edge of each of the eight slots: six rating rows, then two hint rows; index 0 is the
	 * screen top.
	 */
	private static final float[] slotY = {
		LayoutConstants.screenHeight,
		LayoutConstants.screenHeight - slotSpacing * 1,
		LayoutConstants.screenHeight - slotSpacing * 2,
		LayoutConstants.screenHeight - slotSpacing * 3,
		LayoutConstants.screenHeight - slotSpacing * 4,
		LayoutConstants.screenHeight - slotSpacing * 5,
		LayoutConstants.screenHeight - slotSpacing * 6,
		LayoutConstants.screenHeight - slotSpacing * 7,
	};
	private static final float maxTitleWidth = LayoutConstants.screenWidth * 0.8f;

	
	
	// app
	private Timeline mainSequence;
	/**
	 * Set by a tap in render() to run the ticker five times faster; most tween callbacks clear it,
	 * so a tap only speeds up the step in progress.
	 */
	private boolean animating;

	// title text
	private GlyphLayout titleLayout;
	private BitmapFont titleFont;
	private float titleScale;
	private float titleFontScale;
	private GlyphLayout valueLayout;
	private float valueScale;
	private float valueFontScale;
	private BitmapFont labelFont;
	private GlyphLayout labelLayout;
	private float labelFontScale;
	private float rowScale;
	private float hintScale;
	private float iconScale;

	// intro sequence
	private Timeline introTimeline;

	// debug
	private boolean devMode = true;

	// draw
	public float[] rowOffsets = {0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Current x of each rating label (left) and tap count (right); they start off screen and are
	 * tweened to labelX and hintX.
	 */
	private AnimatedFloat[] slideLeft = new AnimatedFloat[6];
	private AnimatedFloat[] slideRight = new AnimatedFloat[6];
	/**
	 * Used as a scale multiplier for the hint rows and best combo rather than as a colour alpha,
	 * so they grow from almost nothing to full size.
	 */
	private AnimatedFloat glowAlpha = new AnimatedFloat(1e-7f);
	private AnimatedFloat titleAlpha = new AnimatedFloat(1e-7f);
	private AnimatedFloat valueAlpha = new AnimatedFloat(1e-7f);

	// tween
	private Finger[] eggColumns = new Finger[5];
	/**
	 * Multipliers on the computed font scales; mainSequence animates them for the high-score pop.
	 */
	private AnimatedFloat titleScaleAnim = new AnimatedFloat(1);
	private AnimatedFloat valueScaleAnim = new AnimatedFloat(1);
	/**
	 * Once true, the title is drawn in opaque yellow instead of fading in with titleAlpha.
	 */
	private boolean highlighted;

	private GameApp app;
	private SelectScreenAssets assets;

	/**
	 * Starts from newHighScore and decides whether mainSequence adds the title swap and pop.
	 */
	private boolean useAltTitle;
	private boolean standardSong;
	@SuppressWarnings("unused")
	private int themeIndex;
	private String titleText;

	
	// textures
	public TextureRegion[] frontSprites;
	/**
	 * Sprite regions indexed by pose step j: frontSprites on the forward pass, backSprites on the
	 * return pass; both hold six entries, matching the largest finger state used here.
	 */
	public TextureRegion[] backSprites;
	private Texture backgroundTexture;
	private String[] labels;


	// main
	private Stage stage;
	/**
	 * Vertical position of the best-combo text, set once in the constructor from the label layout
	 * height.
	 */
	private final float bottomY;
	/**
	 * Drives every tween on this screen; it is only advanced from render().
	 */
	private TweenManager ticker;
	MenuScreen board;
	/**
	 * Space between Finger.bottomY and the board's layoutWidth; the title and score heights and
	 * gaps are fixed fractions of it.
	 */
	private float boardSize;
	private float smallGap;
	private float titleHeight;
	private float sideGap;
	@SuppressWarnings("unused")
	private float iconSize;
	private float valueHeight;
	private final float titleY;
	private final float valueY;
	
	/**
	 * The order of steps matters. labelLayout must be sized before the row offsets, buildIntro
	 * before buildRowSequences (which appends to introTimeline), the board before boardSize, the
	 * title before the value (which reuses titleFont), and buildTitleAnimation before
	 * buildEggAnimations (which appends to mainSequence).
	 */
	public MusicEggBeaterScreen(GameApp app, MusicMap musicMap, FileHandle handle, int levelIndex, SongInfo songInfo, boolean newHighScore, boolean standardSong, int themeIndex) {
		super(app);
		highlighted = false;
		this.app = app;
		// On desktop the screen loads its own asset set, which dispose() releases; on other
		// platforms it borrows app.assets.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			assets = new SelectScreenAssets();
			assets.loadAll();
		} else {
			assets = app.assets;
		}

		// Kept in a field because the dev-mode block below may override it before
		// buildTitleAnimation reads it.
		useAltTitle = newHighScore;
		this.standardSong = standardSong;
		this.themeIndex = themeIndex;

		titleText = assets.scoreLabel;
		
		highlighted = false;

		frontSprites = new TextureRegion[] {
			GameAssetLoader.pinkFinger2ScoreRegion, 
			GameAssetLoader.pinkFinger2ScoreRegion,
			GameAssetLoader.blueFinger3ScoreRegion,
			GameAssetLoader.blueFinger3ScoreRegion,
			GameAssetLoader.blueFinger3ScoreRegion,
			GameAssetLoader.greenFinger4ScoreRegion};
		backSprites = new TextureRegion[] {
				GameAssetLoader.redFinger1ScoreRegion, 
				GameAssetLoader.pinkFinger2ScoreRegion,
				GameAssetLoader.pinkFinger2ScoreRegion,
				GameAssetLoader.pinkFinger2ScoreRegion,
				GameAssetLoader.blueFinger3ScoreRegion,
				GameAssetLoader.greenFinger4ScoreRegion};

		// US number format with a comma grouping separator, so a score of 1378505 becomes
		// "1,378,505".
		DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
		symbols.setGroupingSeparator(',');
		formatter.setDecimalFormatSymbols(symbols);
		GameState.scoreText = formatter.format(GameState.score);

		backgroundTexture = assets.finishBackgroundTexture;

		labels = assets.ratingNames;
		// On desktop with devMode set, GameState is filled with fixed sample tap counts, score,
		// finger states and best combo, and the high-score path is forced on.
		if (Gdx.app.getType() == ApplicationType.Desktop 
				&& devMode) {
			int[] vals = {99, 88, 77, 66, 55, 44};
			for (int i = 0; i < 6; i ++) {
				GameState.tapCounts[i] = vals[i];
			}

			GameState.score =  1378505;
			GameState.scoreText = formatter.format(GameState.score);

			for (int i = 0; i < 5; i++)
				GameState.fingerStates[i] = 6;
			GameState.fingerStates[3] = 6;
			GameState.fingerStates[4] = 5;
			GameState.bestCombo = 88;

			useAltTitle = true;
		}
		// Refreshes the GameState text fields that render() draws, after any values set above.
		GameState.updateTexts();
		stage = new Stage();
		// The stage becomes the input processor at once, not only in show().
		Gdx.input.setInputProcessor(stage);

		// Must run before the loops below, which read labelLayout.height.
		sizeLabelFont();
		
		// The text is pushed down by half the spare slot height so it sits centred in the slot;
		// e.g. slotSpacing 40 and label height 32 give slotY minus 4.
		for (int i = 0; i < 6; i ++) {
			rowOffsets[i] = slotY[i] - (slotSpacing - labelLayout.height) / 2;
			slideLeft[i] = new AnimatedFloat(-LayoutConstants.screenWidth);
			slideRight[i] = new AnimatedFloat(LayoutConstants.screenWidth * 2);
		}
		for (int i = 6; i < 8; i ++) {
			rowOffsets[i] = slotY[i] - (slotSpacing - labelLayout.height) / 2;
		}
		// Same centring rule, scaled 2.4 times, because the best-combo text is drawn at a larger
		// iconScale.
		bottomY = slotY[6] - (slotSpacing * 2.4f - labelLayout.height * 2.4f) / 2;

		// main anim ticker

		ticker = new TweenManager();
		// Registering these accessors lets Tween.to animate AnimatedFloat and Sprite targets; it
		// must happen before any timeline is built.
		Tween.registerAccessor(AnimatedFloat.class, new AnimatedFloatAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		// eggs

		for (int i = 0; i < 5; i ++) {
			// Each Finger is created with its column index; its body sprite is the one the row
			// sequences and wobbles rotate and resize.
			eggColumns[i] = new Finger(i, assets);

		}

		// intro

		buildIntro();

		// tapping anims

		buildRowSequences();


		// Started so it is bound to the ticker, then paused at once; show() resumes it, so nothing
		// plays before the screen is shown.
		introTimeline.start(ticker);
		introTimeline.pause();


		if(Gdx.app.getType() == ApplicationType.Desktop) {
			board = new MenuScreen(null, stage, musicMap, handle, levelIndex, songInfo, standardSong, themeIndex);
		}
		
		if(Gdx.app.getType() == ApplicationType.Android) {
			board = new MenuScreen(app, stage, musicMap, handle, levelIndex, songInfo, standardSong, themeIndex);
		}

		// Example: if Finger.bottomY is 500 and layoutWidth is 300, boardSize is 200, giving a
		// title band of 40, a gap of 10, a value band of 90 and a side gap of 20.
		boardSize = Finger.bottomY - board.layoutWidth;
		sideGap = boardSize * 0.1f;
		titleHeight = boardSize * 0.2f;
		smallGap = boardSize * 0.05f;
		valueHeight = boardSize * 0.45f;
		iconSize = boardSize * 0.2f;
		if (newHighScore)
			sizeAltTitleLayout();
		else
			sizeTitleLayout();
		// Places the title below Finger.bottomY after the side gap, centred inside its titleHeight
		// band.
		titleY = Finger.bottomY - sideGap - (titleHeight - titleLayout.height) / 2;
		sizeValueLayout();
		// The score sits below the title and the small gap, centred inside its valueHeight band.
		valueY = titleY - titleLayout.height - smallGap - (valueHeight - valueLayout.height) / 2;

		buildTitleAnimation();

		buildEggAnimations();

		// Timeline callbacks here use the default trigger, so this fires when the whole intro
		// completes and hands control to mainSequence.
		introTimeline.setCallback(new TweenCallback() {			
			@Override
			public void onEvent(int i, BaseTween<?> tween) {	
				System.out.println("GOTOVO");
				mainSequence.start(ticker);
			}
		});
	}

	/**
	 * Timing: a 0.5 s lead-in, then six rows of 0.5 s slides each followed by a 0.07 s gap, then a
	 * 0.35 s glow and a 0.6 s pause, about 4.87 s before the egg segments added later.
	 */
	private void buildIntro() {
		introTimeline = Timeline.createSequence();
		introTimeline.pushPause(0.5f);
		// left and right slide on
		for (int i = 0; i < 6; i ++) {
			// Copied into a final local so the anonymous callbacks can read the row number.
			final int index = i;
			Timeline left = Timeline.createSequence().beginSequence();
			left.push(Tween.to(slideLeft[i], 1, 0.5f).target(labelX));
			left.end();
			// Fires when the slide begins; even rows play swapSound04 here and odd rows play
			// swapSound05 in the right-hand callback, so each row makes one sound.
			left.setCallback(new TweenCallback() {			
				@Override
				public void onEvent(int i, BaseTween<?> tween) {	
					animating = false;
					if (index %2 == 0)
						swapSound04.play();
				}
			});			
			left.setCallbackTriggers(TweenCallback.BEGIN);

			Timeline right = Timeline.createSequence().beginSequence();
			right.push(Tween.to(slideRight[i], 1, 0.5f).target(hintX));
			right.end();
			right.setCallback(new TweenCallback() {			
				@Override
				public void onEvent(int i, BaseTween<?> tween) {	
					animating = false;
					if (index %2 != 0)
						swapSound05.play();
				}
			});			
			right.setCallbackTriggers(TweenCallback.BEGIN);
			
			// Label and count for the same row slide in together; the rows themselves follow one
			// another.
			introTimeline.beginParallel();
			introTimeline.push(left);
			introTimeline.push(right);
			introTimeline.end();
			introTimeline.pushPause(0.07f);
		}

		// glow

		Timeline glowTimeline = Timeline.createSequence().beginSequence();
		// Bounce.OUT makes the hint text overshoot and settle as glowAlpha reaches 1.
		glowTimeline.push(Tween.to(glowAlpha, 1, 0.35f).target(1).ease(Bounce.OUT));
		glowTimeline.end();
		glowTimeline.setCallback(new TweenCallback() {			
			@Override
			public void onEvent(int i, BaseTween<?> tween) {	
				gemFallSound.play();
			}
		});			
		glowTimeline.setCallbackTriggers(TweenCallback.BEGIN);
		introTimeline.push(glowTimeline);


		introTimeline.pushPause(0.6f);

	}


	private void buildTitleAnimation() {
		mainSequence = Timeline.createSequence().beginSequence();

		// Title then score fade in one after the other, 0.7 s each.
		mainSequence.push(Tween.to(titleAlpha, 1, 0.7f).target(1));
		mainSequence.push(Tween.to(valueAlpha, 1, 0.7f).target(1));

		if (useAltTitle) {
			// Shrinks the title almost to nothing, swaps its text, re-sizes its layout and turns
			// on the yellow highlight before the Back.OUT tween below pops it back to full size.
			mainSequence.push(Tween.call(new TweenCallback() {			
				@Override
				public void onEvent(int i, BaseTween<?> tween) {	
					titleScaleAnim.set(1e-7f);
					titleText = assets.newHighScoreLabel;
					sizeAltTitleLayout();
					highlighted = true;
					matchSound.play();
				}
			}));
			mainSequence.push(Tween.to(titleScaleAnim, 1, 0.35f).target(1).ease(Back.OUT));
			// The score grows to 110% after the title pop.
			mainSequence.push(Tween.to(valueScaleAnim, 1, 0.35f).target(1.1f).ease(Back.OUT));
		}
		mainSequence.end();
	}

	private void buildEggAnimations() {

		// egg idle anims

		mainSequence.pushPause(0.5f);
		// Each of the 35 rounds is a 1 s pause plus five 0.7 s wobbles (three 0.2 s turns and a
		// 0.1 s rest), 4.5 s per round and 158 s in all.
		int repeat = 35;
		for (int j = 0; j < repeat; j ++) {
			mainSequence.pushPause(1);
			int length = 5;
			for (int i = 0; i < length; i ++) {
				// Eggs wobble one at a time, not together, because each idle timeline is pushed
				// straight into the sequential mainSequence.
				Timeline idleTimeline = Timeline.createSequence().beginSequence();

				idleTimeline.push(Tween.to(eggColumns[i].body, SpriteAccessor.ROTATION, 0.2f).target(12).ease(Linear.INOUT));
				idleTimeline.push(Tween.to(eggColumns[i].body, SpriteAccessor.ROTATION, 0.2f).target(-3).ease(Linear.INOUT));
				idleTimeline.push(Tween.to(eggColumns[i].body, SpriteAccessor.ROTATION, 0.2f).target(2).ease(Linear.INOUT));

				idleTimeline.pushPause(0.1f);
				idleTimeline.end();
				// Default trigger: clears the fast-forward flag when each egg's wobble completes.
				idleTimeline.setCallback(new TweenCallback() {			
					@Override
					public void onEvent(int i, BaseTween<?> tween) {	
						animating = false;
					}
				});			

				mainSequence.push(idleTimeline);
			}
		}

	}

	/**
	 * Builds one segment per column on introTimeline, so the eggs appear one after another after
	 * the rating rows.
	 */
	private void buildRowSequences() {
		for (int i = 0; i < 5; i ++) {

			final int column = i;
			Timeline rowSequence = Timeline.createSequence();
			// Forward pass: fingerStates[i] steps, each a 0.1 s turn to Finger.angles[j] followed
			// by a sprite swap when it completes.
			for (int invertedFinger = 0; invertedFinger < GameState.fingerStates[i]; invertedFinger ++) {
				final int j = invertedFinger;
				Timeline timeline = Timeline.createSequence().beginSequence();
				timeline.push(Tween.to(eggColumns[i].body, SpriteAccessor.ROTATION, 0.1f).target(Finger.angles[j]).ease(Linear.INOUT));
				timeline.end();
				timeline.setCallback(new TweenCallback() {			
					@Override
					public void onEvent(int i, BaseTween<?> tween) {	
						animating = false;
						System.out.println(" На таком элементе массива все падает  " + j);
						eggColumns[column].body.setRegion(frontSprites[j]);

						// Example with state 3: steps 0,1,2 show frontSprites 0,1,2, but step 2 is
						// replaced by frontSprites[0]; any other state instead snaps to 90 degrees
						// at step 2.
						if (GameState.fingerStates[column] == 3 
								&& j == 2) {
							eggColumns[column].body.setRegion(frontSprites[0]);
						}
						if (GameState.fingerStates[column] != 3 
								&& j == 2) {
							eggColumns[column].body.setRotation(90);
						}
						// Only a full state of 6 plays the pitched hit, at its fourth step.
						if (GameState.fingerStates[column] == 6 
								&& j == 3) {
							spellHitSound05.play(1f, pitchSteps[column], 0);

						}

					}
				});			
				rowSequence.push(timeline);
			}

			// States below 6 also play a return pass from j = state-1 down to 0 using angleOffsets
			// and backSprites; state 3 shows back sprites 2, 1, 0.
			if (GameState.fingerStates[i] != 6) {
				for (int invertedFinger = GameState.fingerStates[i] - 1; invertedFinger >= 0; invertedFinger --) {
					final int j = invertedFinger;
					Timeline timeline = Timeline.createSequence().beginSequence();
					timeline.push(Tween.to(eggColumns[i].body, SpriteAccessor.ROTATION, 0.1f).target(Finger.angleOffsets[j]).ease(Linear.INOUT));
					timeline.end();
					timeline.setCallback(new TweenCallback() {			
						@Override
						public void onEvent(int i, BaseTween<?> tween) {	
							animating = false;

							System.out.println(" На таком элементе массива все падает  " + j);
							eggColumns[column].body.setRegion(backSprites[j]);

							// Reached only for states 4 and 5, whose return pass begins at or
							// passes through j = 3.
							if (j == 3) {

								eggColumns[column].body.setRotation(-90);
							}
						}
					});			
					rowSequence.push(timeline);

				}
			}

			// scale egg in
			Timeline scaleIn = Timeline.createSequence();
			// Snaps the egg to a zero-size box at the centre of its tile so it can grow outward.
			scaleIn.push(Tween.set(eggColumns[i].body, SpriteAccessor.BOUNDS_2).target(Finger.tileX[i] + Finger.tileSize / 2, Finger.bottomY + Finger.tileSize / 2, Finger.tileSize * 0, Finger.tileSize * 0));
			// The growth to 95% size and the pose sequence run in parallel, so the egg turns while
			// it scales in.
			scaleIn.beginParallel() 

			.push(Tween.to(eggColumns[i].body, SpriteAccessor.BOUNDS_2, 0.6f)
			.target(Finger.tileX[i], Finger.bottomY - Finger.tileSize * 0.25f, Finger.tileSize * 0.95f, Finger.tileSize * 0.95f).ease(Back.OUT))
			.push(rowSequence)
			.end();

			scaleIn.setCallback(new TweenCallback() {			
				@Override
				public void onEvent(int i, BaseTween<?> tween) {	

				}
			});			
			scaleIn.setCallbackTriggers(TweenCallback.BEGIN);

			introTimeline.push(scaleIn);

			// settle egg at full size
			Timeline scaleOut = Timeline.createSequence();
			// The egg then bounces to 101% of tile size, resting on Finger.bottomY.
			scaleOut.push(Tween.to(eggColumns[i].body, SpriteAccessor.BOUNDS_2, 0.6f)
					.target(Finger.tileX[i], Finger.bottomY, Finger.tileSize * 1.01f, Finger.tileSize * 1.01f)
					.ease(Bounce.OUT));

			scaleOut.setCallback(new TweenCallback() {			
				@Override
				public void onEvent(int i, BaseTween<?> tween) {	
					// The hit sound plays as the settle begins, except for a state of 6, which
					// already played its pitched hit.
					if (GameState.fingerStates[column] != 6)
						spellHitSound02.play();
				}
			});			
			scaleOut.setCallbackTriggers(TweenCallback.BEGIN);

			introTimeline.push(scaleOut);
		}
	}

	/**
	 * The font is measured at scale 1 and scaled so one line fills slotSpacing; if that line is
	 * wider than labelWidth, the scale is taken from the width instead. E.g. height 20 and
	 * slotSpacing 40 give 2; if width at scale 1 is 150 and labelWidth 250, the width check yields
	 * 1.67.
	 */
	private void sizeLabelFont() {
		labelLayout = new GlyphLayout();
		labelFont = assets.myFont;
		// The font object is shared, so its scale is reset before measuring; render() also resets
		// the scale before each draw.
		labelFont.getData().setScale(1);
		labelLayout.setText(labelFont, assets.defaultRating); // gets the layout height

		labelFontScale = slotSpacing / labelLayout.height;
		labelFont.getData().setScale(labelFontScale);
		labelLayout.setText(labelFont, assets.defaultRating);

		if (labelLayout.width > labelWidth) {
			labelFont.getData().setScale(1);
			labelLayout.setText(labelFont, assets.defaultRating);
			labelFontScale = labelWidth / labelLayout.width;
		}

		// actual scale factor will be a little bit smaller to give each letter equal padding
		rowScale = labelFontScale * 0.8f;
		hintScale = labelFontScale * 1.2f;
		iconScale = labelFontScale * 2;

		// Leaves labelLayout measured at the row scale, whose height the constructor uses for the
		// row offsets.
		labelFont.getData().setScale(rowScale);
		labelLayout.setText(labelFont, assets.defaultRating);
	}

	/**
	 * Fits the label to titleHeight, falling back to maxTitleWidth when the fitted text is too
	 * wide; titleY uses the final layout height.
	 */
	private void sizeTitleLayout() {
		titleLayout = new GlyphLayout();
		titleFont = assets.scoreFont;
		titleFont.getData().setScale(1);
		titleLayout.setText(titleFont, assets.scoreLabel); // gets the layout height

		titleScale = titleHeight / titleLayout.height;
		titleFont.getData().setScale(titleScale);
		titleLayout.setText(titleFont, assets.scoreLabel);

		if (titleLayout.width > maxTitleWidth) {
			titleFont.getData().setScale(1);
			titleLayout.setText(titleFont, assets.scoreLabel);
			titleScale = maxTitleWidth / titleLayout.width;
		}

		titleFontScale = titleScale * 1.0f;

		titleFont.getData().setScale(titleFontScale);
		titleLayout.setText(titleFont, assets.scoreLabel);
	}

	/**
	 * Same fitting as sizeTitleLayout, applied to the high-score key; it also runs again from the
	 * mainSequence callback when the title text is swapped.
	 */
	private void sizeAltTitleLayout() {
		titleLayout = new GlyphLayout();
		titleFont = assets.scoreFont;
		titleFont.getData().setScale(1);
		titleLayout.setText(titleFont, assets.highScoreKey); // gets the layout height

		titleScale = titleHeight / titleLayout.height;
		titleFont.getData().setScale(titleScale);
		titleLayout.setText(titleFont, assets.highScoreKey);

		if (titleLayout.width > maxTitleWidth) {
			titleFont.getData().setScale(1);
			titleLayout.setText(titleFont, assets.highScoreKey);
			titleScale = maxTitleWidth / titleLayout.width;
		}

		titleFontScale = titleScale * 1.0f;

		titleFont.getData().setScale(titleFontScale);
		titleLayout.setText(titleFont, assets.highScoreKey);
	}

	/**
	 * Fits the score text to valueHeight, or to maxTitleWidth when too wide; it reuses titleFont,
	 * so a title layout must be sized first.
	 */
	private void sizeValueLayout() {
		valueLayout = new GlyphLayout();
		titleFont.getData().setScale(1);
		valueLayout.setText(titleFont, GameState.scoreText); // gets the layout height

		valueScale = valueHeight / valueLayout.height;
		titleFont.getData().setScale(valueScale);
		valueLayout.setText(titleFont, GameState.scoreText);

		if (valueLayout.width > maxTitleWidth) {
			titleFont.getData().setScale(1);
			valueLayout.setText(titleFont, GameState.scoreText);
			valueScale = maxTitleWidth / valueLayout.width;
		}

		valueFontScale = valueScale * 1.0f;

		titleFont.getData().setScale(valueFontScale);
		valueLayout.setText(titleFont, GameState.scoreText);
	}


	@Override
	public InputProcessor getInputProcessor() {
		return stage;
	}

	@Override
	public void resize(int width, int height) {
	}


	/**
	 * Draw order sets the layering: background, text rows, eggs, title and score, then the board
	 * after the batch ends.
	 */
	@Override
	public void render(float delta) {
		stage.getBatch().begin();

		// The full-screen background is drawn without blending, then blending is restored for text
		// and sprites.
		stage.getBatch().disableBlending();

		// draw background
		stage.getBatch().draw(backgroundTexture, 0, 0, LayoutConstants.screenWidth, LayoutConstants.screenHeight);
		stage.getBatch().enableBlending();

		labelFont.setColor(Color.BROWN);
		for (int i = 0; i < 6; i++) {
			labelFont.getData().setScale(rowScale);
			// Align value 20 is right plus bottom in libGDX; only the horizontal part applies, so
			// labels are right-aligned within labelWidth while counts (1) are centred.
			labelFont.draw(stage.getBatch(), labels[i], slideLeft[i].get(), rowOffsets[i], labelWidth, 20, false);
			labelFont.draw(stage.getBatch(), GameState.tapCountTexts[i], slideRight[i].get(), rowOffsets[i], labelWidth, 1, false);
		}

		labelFont.setColor(Color.SCARLET);
		for (int i = 6; i < 8; i++) {
			// The scale is reset on every draw because the same font serves rows, hints and the
			// best combo at different sizes.
			labelFont.getData().setScale(hintScale * glowAlpha.get());
			labelFont.draw(stage.getBatch(), labels[i], labelX, rowOffsets[i], labelWidth, 1, false);
		}

		labelFont.getData().setScale(iconScale * glowAlpha.get());
		labelFont.draw(stage.getBatch(), GameState.bestComboText, hintX, bottomY, labelWidth, 1, false);

		for (int i = 0; i < 5; i ++) {
			// The sprite bounds change during tweens, so the origin is re-centred each frame to
			// keep rotation about the egg's middle.
			eggColumns[i].body.setOriginCenter();
			eggColumns[i].body.draw(stage.getBatch());
		}

		if (!highlighted)
			titleFont.setColor(1f, 1f, 1f, titleAlpha.get());
		else
			titleFont.setColor(Color.YELLOW);

		// Combines the fitted scale with the animated pop factor; titleFont is shared with the
		// score, so scale and colour are set again before each draw.
		titleFont.getData().setScale(titleFontScale * titleScaleAnim.get());
		titleFont.draw(stage.getBatch(), titleText, LayoutConstants.screenWidth * 0.1f, titleY, maxTitleWidth, 1, false);

		titleFont.setColor(1f, 1f, 1f, valueAlpha.get());
		titleFont.getData().setScale(valueFontScale * valueScaleAnim.get());
		titleFont.draw(stage.getBatch(), GameState.scoreText, LayoutConstants.screenWidth * 0.1f, valueY, maxTitleWidth, 1, false);

		stage.getBatch().end();

		// A tap sets the speed-up flag after drawing, so it affects this frame's ticker step.
		if (Gdx.input.justTouched()) animating = true;

		// Multiplying delta by 5 fast-forwards every active tween until a callback clears
		// animating.
		if (animating) {
			ticker.update(delta * 5);
		} else {
			ticker.update(delta);
		}
		// The board receives the raw delta, so the speed-up never applies to it.
		board.render(delta);

	}

	@Override
	public void pause() {
	}

	@Override
	public void show() {
		// Each swap and gem sound is played at near-zero volume and stopped at once, before the
		// intro resumes.
		swapSound04.play(1e-5f);
		swapSound05.play(1e-5f);
		gemFallSound.play(1e-5f);
		swapSound04.stop();
		swapSound05.stop();
		gemFallSound.stop();
		// Linear filtering keeps the scaled glyphs smooth instead of blocky.
		labelFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		titleFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Starts the intro that the constructor paused.
		introTimeline.resume();
		board.show();
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {	
	}

	@Override
	public void dispose() {
		stage.dispose();
		// Only desktop loaded its own assets in the constructor, so only desktop releases them
		// here.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			assets.assetManager.dispose();
			assets.myFont.dispose();
			assets.scoreFont.dispose();
			assets.selectMusicFont.dispose();
		}
	}
}
