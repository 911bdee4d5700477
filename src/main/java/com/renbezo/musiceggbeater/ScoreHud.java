/*
 * Draws the combo count as a small label in the meter cell and, at milestone combos, a larger
 * number that flies out beside the cell and back. checkMilestone starts a Timeline on the private
 * tween manager that animates scoreBounds and keeps showScore raised until the Timeline completes.
 * updateTweens must run each frame to drive it. renderScore fits each text to its box and draws
 * whichever one showScore allows, and reset cancels the animation and restores the defaults.
 */
package com.renbezo.musiceggbeater;

import accessors.RectangleAccessor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class ScoreHud implements BonusTracker {
	
	private static final float labelWidth = LevelStageView.cellSize / 2;
	private static final float labelHeight = LevelStageView.cellSize / 5;
	/**
	 * The label box is half a cell wide and a fifth high, centred horizontally on the meter cell.
	 */
	private static final float scoreX = LevelStageView.originX + LevelStageView.cellSize / 2 - labelWidth / 2;
	private static final float scoreY = LevelStageView.originY - labelHeight / 7;
	private static final float panelWidth = LevelStageView.cellSize / 2;
	private static final float panelHeight = LevelStageView.cellSize / 2;
	private static final float hudX = LevelStageView.originX + LevelStageView.cellSize / 2 - labelWidth / 2;
	private static final float hudY = LevelStageView.originY - panelHeight + 30;
	private static final float comboSize = LayoutConstants.screenWidth / 3f;
	private static final float comboHeight = LevelStageView.cellSize;
	/**
	 * The milestone box is a third of the screen wide, placed right of the cell and level with the
	 * top of EffectLayer's meter.
	 */
	private static final float comboX = LevelStageView.originX + LevelStageView.cellSize + LevelStageView.cellSize / 2.5f;
	private static final float milestoneY = EffectLayer.meterY + EffectLayer.meterHeight;
	private Sprite scoreSprite = new Sprite(GameAssetLoader.greyRectRegion);							
	private int lastMilestone = 0;
	private String scoreText = "0";
	private boolean showScore = false;
	private Rectangle scoreBounds = new Rectangle(scoreX, scoreY, labelWidth, labelHeight);	
	private GlyphLayout glyphLayout = new GlyphLayout();
	public BitmapFont font = new BitmapFont(Gdx.files.internal("data/fonts/font.fnt"), 
			false);		
	private TweenManager tweens = new TweenManager();
	
	public ScoreHud() {
		
		// This accessor lets the tween engine animate Rectangle, and the type 1 tweens on
		// scoreBounds depend on it.
		Tween.registerAccessor(Rectangle.class, new RectangleAccessor());
		
		font.setColor(Color.LIME);
		// Linear filtering keeps glyphs smooth when the font is scaled far from its native size.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		scoreSprite.setBounds(
				hudX,
				hudY,
				panelWidth,
				panelHeight);
		lastMilestone = 0;
		showScore = false;			
		scoreBounds.set(scoreX, scoreY, labelWidth, labelHeight);
		
	}	
	
	private void drawScore(SpriteBatch batch) {
		
		// The text is fitted first by height, then by width if it comes out too wide. For example,
		// a glyph height of 40 for a 20 high box gives 0.5; if the text is 150 wide at scale 1 and
		// the box is 50, the scale drops to 1/3.
		if (GameState.combo >= 1) {
			
			float scale = 1.0f;		

			font.getData().setScale(1f);
			glyphLayout.setText(font, GameState.comboText);	
			scale = labelHeight / glyphLayout.height;
			
			font.getData().setScale(scale);
			glyphLayout.setText(font, GameState.comboText);	
			if (glyphLayout.width > labelWidth) {
				font.getData().setScale(1f);
				glyphLayout.setText(font, GameState.comboText);
				scale = labelWidth / glyphLayout.width;
			}
			font.getData().setScale(scale);
			// Glyphs are stretched horizontally, less so from 100 up where there are three digits.
			// halign 1 centres the text within labelWidth.
			font.getData().setScale(
					(GameState.combo < 100 ? 1.40f * scale : 1.28f * scale), 
					1.10f * scale);
			font.setColor(Color.CYAN);
			
			// the combo label is drawn only while the milestone score is hidden
			
			if (!showScore)
				font.draw(batch, GameState.comboText, scoreX, scoreY, labelWidth, 1, false);
		}
		
	}
	
	public void reset() {		
		// Killing the timeline also drops its completion callback, so showScore and the bounds are
		// restored by hand.
		tweens.killAll();
		scoreBounds.set(scoreX, scoreY, labelWidth, labelHeight);	
		showScore = false;
		GameState.multiplier = 1;		
	}
	
	public void updateTweens(float delta) {
		tweens.update(delta);
	}
	
	public void drawOverlay(SpriteBatch batch) {
	}
	
	/**
	 * Only exact values match, and each match starts a new fly-out showing the new number.
	 */
	public void checkMilestone() {
		if (GameState.combo == 10 ||
				GameState.combo == 25 ||
				GameState.combo == 50 ||
				GameState.combo == 100 ||
				GameState.combo == 200 ||
				GameState.combo == 300 ||
				GameState.combo == 400 ||
				GameState.combo == 500 ||
				GameState.combo == 600 ||
				GameState.combo == 700 ||
				GameState.combo == 800 ||
				GameState.combo == 900 ||
				GameState.combo == 1000) {
			lastMilestone = GameState.combo;
			scoreText = GameState.combo + "";
			showScore = true;			
			// The box moves out over 50, pops to full size with a Back overshoot over 10, holds
			// for 30, then returns to the label box over 20.
			Timeline sequence = Timeline
			.createSequence()
			.push(Tween.to(scoreBounds, 1, 50.0f)
					.target(comboX, milestoneY, comboSize*0.9f, comboHeight)
					.ease(Quad.INOUT))
			.push(Tween.to(scoreBounds, 1, 10.0f)
					.target(comboX, milestoneY, comboSize*1.0f, comboHeight * 1.1f)
					.ease(Back.OUT))
			.pushPause(30.0f)
			.push(Tween.to(scoreBounds, 1, 20.0f).target(scoreX, scoreY, labelWidth, labelHeight));
			// The callback fires on completion by default, so the big number hides only after it
			// has returned.
			sequence.setCallback(new TweenCallback() {
		        @Override
		        public void onEvent(int type, BaseTween<?> tween) {
		        	showScore = false;
		        }
		      });
			sequence	
			.start(tweens);		
		}		
	}	
	
	public void renderScore(SpriteBatch batch) {
		drawScore(batch);
		if (GameState.combo >= 1) {
			
			float scale = 1.0f;		

			font.getData().setScale(1f);
			glyphLayout.setText(font, scoreText);	
			// This uses the same fitting as the combo label but against the animated scoreBounds,
			// so the text grows and shrinks with the rectangle each frame.
			scale = scoreBounds.getHeight() / glyphLayout.height;
			
			font.getData().setScale(scale);
			glyphLayout.setText(font, scoreText);	
			if (glyphLayout.width > scoreBounds.getWidth()) {
				font.getData().setScale(1f);
				glyphLayout.setText(font, scoreText);
				scale = scoreBounds.getWidth() / glyphLayout.width;
			}
			font.getData().setScale(scale);
			font.getData().setScale(
					1.40f * scale, 
					1.10f * scale);				
			// The two texts never show together: this one draws while showScore holds, and the
			// combo label draws otherwise.
			if (showScore)
				font.draw(batch, scoreText, scoreBounds.getX(), scoreBounds.getY(), scoreBounds.getWidth(), 1, false);
		}			
	}
}
