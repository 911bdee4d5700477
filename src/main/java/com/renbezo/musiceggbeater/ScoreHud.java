package com.renbezo.musiceggbeater;

import accessors.RectangleAccessor;
import b.a.c_2;
import b.a.d;
import b.a.f;
import b.a.h;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.j;

public class ScoreHud {
	
	private static final float labelX = LevelStageView.cellSize / 2;
	private static final float labelHeight = LevelStageView.cellSize / 5;
	private static final float scoreX = LevelStageView.originX + LevelStageView.cellSize / 2 - labelX / 2;
	private static final float scoreY = LevelStageView.originY - labelHeight / 7;
	private static final float panelWidth = LevelStageView.cellSize / 2;
	private static final float panelHeight = LevelStageView.cellSize / 2;
	private static final float hudX = LevelStageView.originX + LevelStageView.cellSize / 2 - labelX / 2;
	private static final float hudY = LevelStageView.originY - panelHeight + 30;
	private static final float comboSize = LayoutConstants.screenWidth / 3f;
	private static final float comboHeight = LevelStageView.cellSize;
	private static final float comboX = LevelStageView.originX + LevelStageView.cellSize + LevelStageView.cellSize / 2.5f;
	private static final float milestoneY = EffectLayer.bottomOffset + EffectLayer.topOffset;
	private k scoreSprite = new k(GameAssetLoader.greyRectRegion);							
	private int lastMilestone = 0;
	private String scoreText = "0";
	private boolean showScore = false;
	private j scoreBounds = new j(scoreX, scoreY, labelX, labelHeight);	
	private e glyphLayout = new e();
	public com.badlogic.gdx.graphics.g2d.c_2 font = new com.badlogic.gdx.graphics.g2d.c_2(com.badlogic.gdx.h.e.b("data/fonts/font.fnt"), 
			false);		
	private h tweens = new h();
	
	public ScoreHud() {
		
		d.a(j.class, new RectangleAccessor());
		
		font.a(com.badlogic.gdx.graphics.b_2.p);
		font.e().n().a(com.badlogic.gdx.graphics.n.a_2.Linear, com.badlogic.gdx.graphics.n.a_2.Linear);
		scoreSprite.a(
				hudX,
				hudY,
				panelWidth,
				panelHeight);
		lastMilestone = 0;
		showScore = false;			
		scoreBounds.a(scoreX, scoreY, labelX, labelHeight);
		
	}	
	
	private void drawScore(l batch) {
		
		if (GameState.combo >= 1) {
			
			float scale = 1.0f;		

			font.k().a(1f);
			glyphLayout.a(font, GameState.comboText);	
			scale = labelHeight / glyphLayout.c;
			
			font.k().a(scale);
			glyphLayout.a(font, GameState.comboText);	
			if (glyphLayout.b > labelX) {
				font.k().a(1f);
				glyphLayout.a(font, GameState.comboText);
				scale = labelX / glyphLayout.b;
			}
			font.k().a(scale);
			font.k().a(
					(GameState.combo < 100 ? 1.40f * scale : 1.28f * scale), 
					1.10f * scale);
			font.a(com.badlogic.gdx.graphics.b_2.l);
			
			// the combo label is drawn only while the milestone score is hidden
			
			if (!showScore)
				font.a(batch, GameState.comboText, scoreX, scoreY, labelX, 1, false);
		}
		
	}
	
	public void reset() {		
		tweens.a();
		scoreBounds.a(scoreX, scoreY, labelX, labelHeight);	
		showScore = false;
		GameState.multiplier = 1;		
	}
	
	public void updateTweens(float delta) {
		tweens.a(delta);
	}
	
	public void drawOverlay(l batch) {
		int combo = GameState.combo;
	}
	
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
			c_2 sequence = c_2
			.p()
			.a(d.a(scoreBounds, 1, 50.0f)
					.a(comboX, milestoneY, comboSize*0.9f, comboHeight)
					.a(b.a.a.d.c))
			.a(d.a(scoreBounds, 1, 10.0f)
					.a(comboX, milestoneY, comboSize*1.0f, comboHeight * 1.1f)
					.a(b.a.a.a_2.b))
			.d(30.0f)
			.a(d.a(scoreBounds, 1, 20.0f).a(scoreX, scoreY, labelX, labelHeight));
			sequence.a(new f() {
		        @Override
		        public void a(int type, b.a.a_2<?> tween) {
		        	showScore = false;
		        }
		      });
			sequence	
			.a(tweens);		
		}		
	}	
	
	public void renderScore(l batch) {
		drawScore(batch);
		if (GameState.combo >= 1) {
			
			float scale = 1.0f;		

			font.k().a(1f);
			glyphLayout.a(font, GameState.comboText);	
			scale = scoreBounds.d() / glyphLayout.c;
			
			font.k().a(scale);
			glyphLayout.a(font, GameState.comboText);	
			if (glyphLayout.b > scoreBounds.c()) {
				font.k().a(1f);
				glyphLayout.a(font, GameState.comboText);
				scale = scoreBounds.c() / glyphLayout.b;
			}
			font.k().a(scale);
			font.k().a(
					1.40f * scale, 
					1.10f * scale);				
			if (showScore)
				font.a(batch, scoreText, scoreBounds.a(), scoreBounds.b(), scoreBounds.c(), 1, false);
		}			
	}
}
