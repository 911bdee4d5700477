package com.renbezo.musiceggbeater;

import com.b.a.settings.GameApp;
import com.screens.BaseScreen;
import com.game.MusicMap;

import tween.AnimatedFloat;
import tween.AnimatedFloatAccessor;
import tween.SpriteAccessor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MusicEggBeaterScreen extends BaseScreen {

	private static final com.badlogic.gdx.b.b_2 swapSound04 = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/MyPuzzleSwap04.wav"));
	private static final com.badlogic.gdx.b.b_2 swapSound05 = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/MyPuzzleSwap05.wav"));
	private static final com.badlogic.gdx.b.b_2 gemFallSound = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/My_Puzzle_Other_GemFall_Gem_fall_03.wav"));
	private static final com.badlogic.gdx.b.b_2 spellHitSound05 = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/My_Puzzle_Spell_Hit_Hit_05.wav"));
	private static final com.badlogic.gdx.b.b_2 spellHitSound02 = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/My_Puzzle_Spell_Hit_Hit_02.wav"));
	private static final com.badlogic.gdx.b.b_2 matchSound = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/MySounds/My_Puzzle_Match_Musical_Musical_02_01.wav"));
	
	private static final float[] pitchSteps = {1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
	
	// render constants
	private static final float baseSize = LayoutConstants.height / 2.7f;
	private static final float unitSize = LayoutConstants.width / 13;
	private static final float labelX = unitSize;
	private static final float hintX = unitSize * 7;
	private static final float labelWidth = unitSize * 5;
	public static final float slotSpacing = baseSize / 6;
	private static final float[] slotY = {
		LayoutConstants.height,
		LayoutConstants.height - slotSpacing * 1,
		LayoutConstants.height - slotSpacing * 2,
		LayoutConstants.height - slotSpacing * 3,
		LayoutConstants.height - slotSpacing * 4,
		LayoutConstants.height - slotSpacing * 5,
		LayoutConstants.height - slotSpacing * 6,
		LayoutConstants.height - slotSpacing * 7,
	};
	private static final float maxLabelHeight = LayoutConstants.width * 0.8f;

	
	
	// app
	private b.a.c_2 mainSequence;
	private boolean animating;

	// title text
	private com.badlogic.gdx.graphics.g2d.e titleLayout;
	private com.badlogic.gdx.graphics.g2d.c_2 titleFont;
	private float titleScale;
	private float titleFontScale;
	private com.badlogic.gdx.graphics.g2d.e valueLayout;
	private float valueScale;
	private float valueFontScale;
	private com.badlogic.gdx.graphics.g2d.c_2 labelFont;
	private com.badlogic.gdx.graphics.g2d.e labelLayout;
	private float labelFontScale;
	private float rowScale;
	private float hintScale;
	private float iconScale;

	// intro sequence
	private b.a.c_2 introTimeline;

	// debug
	private boolean devMode = true;

	// draw
	public float[] rowOffsets = {0, 0, 0, 0, 0, 0, 0, 0};
	private AnimatedFloat[] slideLeft = new AnimatedFloat[6];
	private AnimatedFloat[] slideRight = new AnimatedFloat[6];
	private AnimatedFloat glowAlpha = new AnimatedFloat(1e-7f);
	private AnimatedFloat titleAlpha = new AnimatedFloat(1e-7f);
	private AnimatedFloat valueAlpha = new AnimatedFloat(1e-7f);

	// tween
	private Finger[] eggColumns = new Finger[5];
	private AnimatedFloat titleScaleAnim = new AnimatedFloat(1);
	private AnimatedFloat valueScaleAnim = new AnimatedFloat(1);
	private boolean highlighted;

	private GameApp app;
	private SelectScreenAssets assets;

	private boolean useAltTitle;
	private boolean fastMode;
	@SuppressWarnings("unused")
	private int level;
	private String titleText;

	
	// textures
	public com.badlogic.gdx.graphics.g2d.n[] frontSprites;
	public com.badlogic.gdx.graphics.g2d.n[] backSprites;
	private com.badlogic.gdx.graphics.n backgroundTexture;
	private String[] labels;


	// main
	private com.badlogic.gdx.f.a.h stage;
	private final float bottomY;
	private b.a.h ticker;
	MenuScreen board;
	private float boardSize;
	private float smallGap;
	private float gap;
	private float sideGap;
	@SuppressWarnings("unused")
	private float iconSize;
	private float valueMaxWidth;
	private final float titleY;
	private final float valueY;
	
	public MusicEggBeaterScreen(GameApp app, MusicMap mapLevel, com.badlogic.gdx.c.a_2 handle, int levelIndex, Difficulty difficultlyLevel, boolean isDlc, boolean isZenMode, int level) {
		super(app);
		highlighted = false;
		this.app = app;
		if (com.badlogic.gdx.h.a.aj() == com.badlogic.gdx.a_2.a_3.Desktop) {
			assets = new SelectScreenAssets();
			assets.load();
		} else {
			assets = app.assets;
		}

		useAltTitle = isDlc;
		fastMode = isZenMode;
		this.level = level;

		titleText = assets.titleText;
		
		highlighted = false;

		frontSprites = new com.badlogic.gdx.graphics.g2d.n[] {
			GameAssetLoader.eggStage1, 
			GameAssetLoader.eggStage1,
			GameAssetLoader.eggStage2,
			GameAssetLoader.eggStage2,
			GameAssetLoader.eggStage2,
			GameAssetLoader.eggStage3};
		backSprites = new com.badlogic.gdx.graphics.g2d.n[] {
				GameAssetLoader.eggStage0, 
				GameAssetLoader.eggStage1,
				GameAssetLoader.eggStage1,
				GameAssetLoader.eggStage1,
				GameAssetLoader.eggStage2,
				GameAssetLoader.eggStage3};

		DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
		symbols.setGroupingSeparator(',');
		formatter.setDecimalFormatSymbols(symbols);
		GameState.hitText = formatter.format(GameState.missCount);

		backgroundTexture = assets.background;

		labels = assets.labels;
		if (com.badlogic.gdx.h.a.aj() == com.badlogic.gdx.a_2.a_3.Desktop 
				&& devMode) {
			int[] vals = {99, 88, 77, 66, 55, 44};
			for (int i = 0; i < 6; i ++) {
				GameState.tapCounts[i] = vals[i];
			}

			GameState.missCount =  1378505;
			GameState.hitText = formatter.format(GameState.missCount);

			for (int i = 0; i < 5; i++)
				GameState.fingerStates[i] = 6;
			GameState.fingerStates[3] = 6;
			GameState.fingerStates[4] = 5;
			GameState.bestCombo = 88;

			useAltTitle = true;
		}
		GameState.updateTexts();
		stage = new com.badlogic.gdx.f.a.h();
		com.badlogic.gdx.h.d.a(stage);

		sizeLabelFont();
		
		for (int i = 0; i < 6; i ++) {
			rowOffsets[i] = slotY[i] - (slotSpacing - labelLayout.c) / 2;
			slideLeft[i] = new AnimatedFloat(-LayoutConstants.width);
			slideRight[i] = new AnimatedFloat(LayoutConstants.width * 2);
		}
		for (int i = 6; i < 8; i ++) {
			rowOffsets[i] = slotY[i] - (slotSpacing - labelLayout.c) / 2;
		}
		bottomY = slotY[6] - (slotSpacing * 2.4f - labelLayout.c * 2.4f) / 2;

		// main anim ticker

		ticker = new b.a.h();
		b.a.d.a(AnimatedFloat.class, new AnimatedFloatAccessor());
		b.a.d.a(com.badlogic.gdx.graphics.g2d.k.class, new SpriteAccessor());
		
		// eggs

		for (int i = 0; i < 5; i ++) {
			eggColumns[i] = new Finger(i, assets);

		}

		// intro

		buildIntro();

		// tapping anims

		buildRowSequences();


		introTimeline.a(ticker);
		introTimeline.f();


		if(com.badlogic.gdx.h.a.aj() == com.badlogic.gdx.a_2.a_3.Desktop) {
			board = new MenuScreen(null, stage, mapLevel, handle, levelIndex, difficultlyLevel, isZenMode, level);
		}
		
		if(com.badlogic.gdx.h.a.aj() == com.badlogic.gdx.a_2.a_3.Android) {
			board = new MenuScreen(app, stage, mapLevel, handle, levelIndex, difficultlyLevel, isZenMode, level);
		}

		boardSize = Finger.bottomY - board.topY;
		sideGap = boardSize * 0.1f;
		gap = boardSize * 0.2f;
		smallGap = boardSize * 0.05f;
		valueMaxWidth = boardSize * 0.45f;
		iconSize = boardSize * 0.2f;
		if (isDlc)
			sizeAltTitleLayout();
		else
			sizeTitleLayout();
		titleY = Finger.bottomY - sideGap - (gap - titleLayout.c) / 2;
		float titleY2 = titleLayout.c;
		sizeValueLayout();
		valueY = titleY - titleY2 - smallGap - (valueMaxWidth - valueLayout.c) / 2;

		buildTitleAnimation();

		buildEggAnimations();

		introTimeline.a(new b.a.f() {			
			@Override
			public void a(int i, b.a.a_2<?> tween) {	
				System.out.println("GOTOVO");
				mainSequence.a(ticker);
			}
		});
	}

	private void buildIntro() {
		introTimeline = b.a.c_2.p();
		introTimeline.d(0.5f);
		// left and right slide on
		for (int i = 0; i < 6; i ++) {
			final int index = i;
			b.a.c_2 left = b.a.c_2.p().q();
			left.a(b.a.d.a(slideLeft[i], 1, 0.5f).d(labelX));
			left.s();
			left.a(new b.a.f() {			
				@Override
				public void a(int i, b.a.a_2<?> tween) {	
					animating = false;
					if (index %2 == 0)
						swapSound04.a();
				}
			});			
			left.a(1);

			b.a.c_2 right = b.a.c_2.p().q();
			right.a(b.a.d.a(slideRight[i], 1, 0.5f).d(hintX));
			right.s();
			right.a(new b.a.f() {			
				@Override
				public void a(int i, b.a.a_2<?> tween) {	
					animating = false;
					if (index %2 != 0)
						swapSound05.a();
				}
			});			
			right.a(1);
			
			introTimeline.r();
			introTimeline.a(left);
			introTimeline.a(right);
			introTimeline.s();
			introTimeline.d(0.07f);
		}

		// glow

		b.a.c_2 glowTimeline = b.a.c_2.p().q();
		glowTimeline.a(b.a.d.a(glowAlpha, 1, 0.35f).d(1).a(b.a.a.b_2.b));
		glowTimeline.s();
		glowTimeline.a(new b.a.f() {			
			@Override
			public void a(int i, b.a.a_2<?> tween) {	
				gemFallSound.a();
			}
		});			
		glowTimeline.a(1);
		introTimeline.a(glowTimeline);


		introTimeline.d(0.6f);

	}


	private void buildTitleAnimation() {
		mainSequence = b.a.c_2.p().q();

		mainSequence.a(b.a.d.a(titleAlpha, 1, 0.7f).d(1));
		mainSequence.a(b.a.d.a(valueAlpha, 1, 0.7f).d(1));

		if (useAltTitle) {
			mainSequence.a(b.a.d.b(new b.a.f() {			
				@Override
				public void a(int i, b.a.a_2<?> tween) {	
					titleScaleAnim.a(1e-7f);
					titleText = assets.altTitleText;
					sizeAltTitleLayout();
					highlighted = true;
					matchSound.a();
				}
			}));
			mainSequence.a(b.a.d.a(titleScaleAnim, 1, 0.35f).d(1).a(b.a.a.a_2.b));
			mainSequence.a(b.a.d.a(valueScaleAnim, 1, 0.35f).d(1.1f).a(b.a.a.a_2.b));
		}
		mainSequence.s();
	}

	private void buildEggAnimations() {

		// egg idle anims

		mainSequence.d(0.5f);
		int repeat = 35;
		for (int j = 0; j < repeat; j ++) {
			mainSequence.d(1);
			int length = 5;
			for (int i = 0; i < length; i ++) {
				b.a.c_2 idleTimeline = b.a.c_2.p().q();

				idleTimeline.a(b.a.d.a(eggColumns[i].body, 1, 0.2f).d(12).a(b.a.a.c_2.a));
				idleTimeline.a(b.a.d.a(eggColumns[i].body, 1, 0.2f).d(-3).a(b.a.a.c_2.a));
				idleTimeline.a(b.a.d.a(eggColumns[i].body, 1, 0.2f).d(2).a(b.a.a.c_2.a));

				idleTimeline.d(0.1f);
				idleTimeline.s();
				idleTimeline.a(new b.a.f() {			
					@Override
					public void a(int i, b.a.a_2<?> tween) {	
						animating = false;
					}
				});			

				mainSequence.a(idleTimeline);
			}
		}

	}

	private void buildRowSequences() {
		for (int i = 0; i < 5; i ++) {

			final int column = i;
			b.a.c_2 rowSequence = b.a.c_2.p();
			for (int invertedFinger = 0; invertedFinger < GameState.fingerStates[i]; invertedFinger ++) {
				final int j = invertedFinger;
				b.a.c_2 timeline = b.a.c_2.p().q();
				timeline.a(b.a.d.a(eggColumns[i].body, 1, 0.1f).d(Finger.angles[j]).a(b.a.a.c_2.a));
				timeline.s();
				timeline.a(new b.a.f() {			
					@Override
					public void a(int i, b.a.a_2<?> tween) {	
						animating = false;
						System.out.println(" На таком элементе массива все падает  " + j);
						eggColumns[column].body.a(frontSprites[j]);

						if (GameState.fingerStates[column] == 3 
								&& j == 2) {
							eggColumns[column].body.a(frontSprites[0]);
						}
						if (GameState.fingerStates[column] != 3 
								&& j == 2) {
							eggColumns[column].body.b(90);
						}
						if (GameState.fingerStates[column] == 6 
								&& j == 3) {
							spellHitSound05.a(1f, pitchSteps[column], 0);

						}

					}
				});			
				rowSequence.a(timeline);
			}

			if (GameState.fingerStates[i] != 6) {
				for (int invertedFinger = GameState.fingerStates[i] - 1; invertedFinger >= 0; invertedFinger --) {
					final int j = invertedFinger;
					b.a.c_2 timeline = b.a.c_2.p().q();
					timeline.a(b.a.d.a(eggColumns[i].body, 1, 0.1f).d(Finger.angleOffsets[j]).a(b.a.a.c_2.a));
					timeline.s();
					timeline.a(new b.a.f() {			
						@Override
						public void a(int i, b.a.a_2<?> tween) {	
							animating = false;

							System.out.println(" На таком элементе массива все падает  " + j);
							eggColumns[column].body.a(backSprites[j]);

							if (j == 3) {

								eggColumns[column].body.b(-90);
							}
						}
					});			
					rowSequence.a(timeline);

				}
			}

			// scale egg in
			b.a.c_2 scaleIn = b.a.c_2.p();
			scaleIn.a(b.a.d.a(eggColumns[i].body, 2).a(Finger.tileX[i] + Finger.tileSize / 2, Finger.bottomY + Finger.tileSize / 2, Finger.tileSize * 0, Finger.tileSize * 0));
			scaleIn.r() 

			.a(b.a.d.a(eggColumns[i].body, 2, 0.6f)
			.a(Finger.tileX[i], Finger.bottomY - Finger.tileSize * 0.25f, Finger.tileSize * 0.95f, Finger.tileSize * 0.95f).a(b.a.a.a_2.b))
			.a(rowSequence)
			.s();

			scaleIn.a(new b.a.f() {			
				@Override
				public void a(int i, b.a.a_2<?> tween) {	
					int finger = GameState.fingerStates[column];

				}
			});			
			scaleIn.a(1);

			introTimeline.a(scaleIn);

			// settle egg at full size
			b.a.c_2 scaleOut = b.a.c_2.p();
			scaleOut.a(b.a.d.a(eggColumns[i].body, 2, 0.6f)
					.a(Finger.tileX[i], Finger.bottomY, Finger.tileSize * 1.01f, Finger.tileSize * 1.01f)
					.a(b.a.a.b_2.b));

			scaleOut.a(new b.a.f() {			
				@Override
				public void a(int i, b.a.a_2<?> tween) {	
					if (GameState.fingerStates[column] != 6)
						spellHitSound02.a();
				}
			});			
			scaleOut.a(1);

			introTimeline.a(scaleOut);
		}
	}

	private void sizeLabelFont() {
		labelLayout = new com.badlogic.gdx.graphics.g2d.e();
		labelFont = assets.labelFont;
		labelFont.k().a(1);
		labelLayout.a(labelFont, assets.labelSizingText); // gets the layout height

		labelFontScale = slotSpacing / labelLayout.c;
		labelFont.k().a(labelFontScale);
		labelLayout.a(labelFont, assets.labelSizingText);

		if (labelLayout.b > labelWidth) {
			labelFont.k().a(1);
			labelLayout.a(labelFont, assets.labelSizingText);
			labelFontScale = labelWidth / labelLayout.b;
		}

		// actual scale factor will be a little bit smaller to give each letter equal padding
		rowScale = labelFontScale * 0.8f;
		hintScale = labelFontScale * 1.2f;
		iconScale = labelFontScale * 2;

		labelFont.k().a(rowScale);
		labelLayout.a(labelFont, assets.labelSizingText);
	}

	private void sizeTitleLayout() {
		titleLayout = new com.badlogic.gdx.graphics.g2d.e();
		titleFont = assets.titleFont;
		titleFont.k().a(1);
		titleLayout.a(titleFont, assets.titleText); // gets the layout height

		titleScale = gap / titleLayout.c;
		titleFont.k().a(titleScale);
		titleLayout.a(titleFont, assets.titleText);

		if (titleLayout.b > maxLabelHeight) {
			titleFont.k().a(1);
			titleLayout.a(titleFont, assets.titleText);
			titleScale = maxLabelHeight / titleLayout.b;
		}

		titleFontScale = titleScale * 1.0f;

		titleFont.k().a(titleFontScale);
		titleLayout.a(titleFont, assets.titleText);
	}

	private void sizeAltTitleLayout() {
		titleLayout = new com.badlogic.gdx.graphics.g2d.e();
		titleFont = assets.titleFont;
		titleFont.k().a(1);
		titleLayout.a(titleFont, assets.altTitleSizingText); // gets the layout height

		titleScale = gap / titleLayout.c;
		titleFont.k().a(titleScale);
		titleLayout.a(titleFont, assets.altTitleSizingText);

		if (titleLayout.b > maxLabelHeight) {
			titleFont.k().a(1);
			titleLayout.a(titleFont, assets.altTitleSizingText);
			titleScale = maxLabelHeight / titleLayout.b;
		}

		titleFontScale = titleScale * 1.0f;

		titleFont.k().a(titleFontScale);
		titleLayout.a(titleFont, assets.altTitleSizingText);
	}

	private void sizeValueLayout() {
		valueLayout = new com.badlogic.gdx.graphics.g2d.e();
		titleFont.k().a(1);
		valueLayout.a(titleFont, GameState.hitText); // gets the layout height

		valueScale = valueMaxWidth / valueLayout.c;
		titleFont.k().a(valueScale);
		valueLayout.a(titleFont, GameState.hitText);

		if (valueLayout.b > maxLabelHeight) {
			titleFont.k().a(1);
			valueLayout.a(titleFont, GameState.hitText);
			valueScale = maxLabelHeight / valueLayout.b;
		}

		valueFontScale = valueScale * 1.0f;

		titleFont.k().a(valueFontScale);
		valueLayout.a(titleFont, GameState.hitText);
	}


	@Override
	public com.badlogic.gdx.l getInputProcessor() {
		return stage;
	}

	@Override
	public void a(int width, int height) {
	}


	@Override
	public void a(float delta) {
		stage.h().a();

		stage.h().g();

		// draw background
		stage.h().a(backgroundTexture, 0, 0, LayoutConstants.width, LayoutConstants.height);
		stage.h().h();

		labelFont.a(com.badlogic.gdx.graphics.b_2.w);
		for (int i = 0; i < 6; i++) {
			labelFont.k().a(rowScale);
			labelFont.a(stage.h(), labels[i], slideLeft[i].a(), rowOffsets[i], labelWidth, 20, false);
			labelFont.a(stage.h(), GameState.tapCountTexts[i], slideRight[i].a(), rowOffsets[i], labelWidth, 1, false);
		}

		labelFont.a(com.badlogic.gdx.graphics.b_2.A);
		for (int i = 6; i < 8; i++) {
			labelFont.k().a(hintScale * glowAlpha.a());
			labelFont.a(stage.h(), labels[i], labelX, rowOffsets[i], labelWidth, 1, false);
		}

		labelFont.k().a(iconScale * glowAlpha.a());
		labelFont.a(stage.h(), GameState.bestComboText, hintX, bottomY, labelWidth, 1, false);

		for (int i = 0; i < 5; i ++) {
			eggColumns[i].body.a();
			eggColumns[i].body.a(stage.h());
		}

		if (!highlighted)
			titleFont.a(1f, 1f, 1f, titleAlpha.a());
		else
			titleFont.a(com.badlogic.gdx.graphics.b_2.s);

		titleFont.k().a(titleFontScale * titleScaleAnim.a());
		titleFont.a(stage.h(), titleText, LayoutConstants.width * 0.1f, titleY, maxLabelHeight, 1, false);

		titleFont.a(1f, 1f, 1f, valueAlpha.a());
		titleFont.k().a(valueFontScale * valueScaleAnim.a());
		titleFont.a(stage.h(), GameState.hitText, LayoutConstants.width * 0.1f, valueY, maxLabelHeight, 1, false);

		stage.h().b();

		if (com.badlogic.gdx.h.d.d()) animating = true;

		if (animating) {
			ticker.a(delta * 5);
		} else {
			ticker.a(delta);
		}
		board.a(delta);

	}

	@Override
	public void b() {
	}

	@Override
	public void a() {
		swapSound04.a(1e-5f);
		swapSound05.a(1e-5f);
		gemFallSound.a(1e-5f);
		swapSound04.b();
		swapSound05.b();
		gemFallSound.b();
		labelFont.e().n().a(com.badlogic.gdx.graphics.n.a_2.Linear, com.badlogic.gdx.graphics.n.a_2.Linear);
		titleFont.e().n().a(com.badlogic.gdx.graphics.n.a_2.Linear, com.badlogic.gdx.graphics.n.a_2.Linear);
		introTimeline.g();
		board.a();
	}

	@Override
	public void d() {
		
	}

	@Override
	public void e() {	
	}

	@Override
	public void f() {
	}
}
