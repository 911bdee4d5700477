/*
 * Draws a combo meter in one square cell, driven by GameState.combo. It has a backing strip,
 * twelve clock-face segments that light up one per step, and a multiplier badge. Each updateStage
 * call reacts to exact combo values (0, 1, 13, 25, 37) by setting GameState.multiplier and
 * starting tweens on the primary manager, then selects the segment for the current step.
 * advanceTweens must run every frame for those tweens to move, and draw paints only the selected
 * sprites.
 */
package com.renbezo.musiceggbeater;

import accessors.TintColor;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.util.Assets2;
import tween.SpriteAccessor;

public class LevelStageView implements GameListener {

	/**
	 * The meter cell is a fifth of the screen wide; originX/originY are its lower-left corner, so
	 * the cell's top sits originX below Backdrop.topY.
	 */
	public static final float cellSize = LayoutConstants.screenWidth / 5f;
	public static final float originX = Finger.stepWidth * 0.5f;
	public static final float originY = Backdrop.topY - originX - cellSize;
	public static float trackHeight;
	/**
	 * Computed at class load while trackHeight is still 0; the constructor overwrites both values
	 * once the strip sprite has been scaled.
	 */
	public static float endY = LayoutConstants.screenHeight - trackHeight - Finger.stepWidth - Finger.gapWidth * 5f;
	private boolean finished = false;
	private boolean stopped = false;
	private boolean ready = false;
	
	private float ambientColor[] = {0.1f,0.1f,0.2f};
	/**
	 * Target tint for each multiplier level, with one RGB row per theme, so themeIndex must be 0
	 * to 3; higher multipliers use darker rows.
	 */
	private float x2Tints[][] = {{0.5f,0.5f,0.7f},{0.85f,0.85f,0.85f},{0.5f,0.5f,0.7f},{0.5f,0.5f,0.5f}};
	private float x4Tints[][] = {{0.3f,0.3f,0.5f},{0.7f,0.7f,0.8f},{0.3f,0.3f,0.5f},{0.3f,0.3f,0.3f}};
	private float x8Tints[][] = {{0.1f,0.1f,0.2f},{0.5f,0.5f,0.7f},{0.1f,0.1f,0.2f},{0f,0f,0f}};
	private TextureRegion frames[] = {GameAssetLoader.watch1Region, GameAssetLoader.watch2Region, GameAssetLoader.watch3Region, GameAssetLoader.watch4Region, GameAssetLoader.watch5Region, GameAssetLoader.watch6Region, 
			GameAssetLoader.watch7Region, GameAssetLoader.watch8Region, GameAssetLoader.watch9Region, GameAssetLoader.watch10Region, GameAssetLoader.watch11Region, GameAssetLoader.watch12Region};
	private SpriteState watchSegments[] = new SpriteState[12];
	private SpriteState watchBack = new SpriteState(new Sprite(GameAssetLoader.watchBackRegion));
	private SpriteState multiplierBadge = new SpriteState(new Sprite(GameAssetLoader.x2Region));
	private TweenManager primaryTween, secondaryTween;
	private TintColor tint;
	private int themeIndex;
	
	LevelStageView(TintColor tint, int themeIndex) {
		
		Assets2.scaleTexture(watchBack.sprite, LevelStageView.cellSize, 0f);
		LevelStageView.trackHeight = watchBack.sprite.getHeight();
		// Aligns the strip's top with the cell's top: with cellSize 100 and a scaled height of
		// 300, endY is originY - 200, and the top is endY + 300 = originY + 100.
		LevelStageView.endY = LevelStageView.originY - (watchBack.sprite.getHeight() - LevelStageView.cellSize);
		
		for (int i = 0; i < 12; i++) {
			watchSegments[i] = new SpriteState(new Sprite(frames[i]));
			// Each segment is enlarged by 2% and shifted back 1% on each axis, so it stays centred
			// on the cell while slightly overlapping its edges.
			watchSegments[i].sprite.setBounds(
					originX - cellSize * 0.01f, 
					originY - cellSize * 0.01f,
					cellSize + cellSize * 0.02f, 
					cellSize + cellSize * 0.02f);
		}
		
		watchBack.sprite.setBounds(
				originX, 
				endY, 
				cellSize, 
				trackHeight);
		
		multiplierBadge.sprite.setBounds(
				originX, 
				originY, 
				cellSize, 
				cellSize);
		
		primaryTween = new TweenManager();
		secondaryTween = new TweenManager();
		
		this.tint = tint;
		this.themeIndex = themeIndex;
	}
	
	/**
	 * Only exact combo values trigger effects, so a combo that jumps past a threshold misses that
	 * effect. Segments are only set true between resets, so they accumulate and fill the face
	 * within each ring.
	 */
	public void updateStage() {
		
		// Entering x2, the badge pops from a point at the cell centre to full size with a Back
		// overshoot. Index 0 is left alone because combo 13 relights it below.
		if (GameState.combo == 13) {
			
			GameState.multiplier = 2;
			multiplierBadge.sprite.setRegion(GameAssetLoader.x2Region);
			
			for (int i = 1; i < 12; i++) {
				watchSegments[i].selected = false;
			}
			multiplierBadge.selected = true;				
			Timeline.createSequence().beginParallel()
				.push(Tween.set(multiplierBadge.sprite, SpriteAccessor.BOUNDS).target(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f))
				.push(Tween.to(multiplierBadge.sprite, SpriteAccessor.BOUNDS, 50f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(tint, 1, 50f)
						.target(x2Tints[themeIndex][0], x2Tints[themeIndex][1], x2Tints[themeIndex][2]))
				.start(primaryTween);
		}
    	// x4 reuses the badge made visible at 13, growing it from half size and centred in the
    	// cell with a quicker pop.
    	if (GameState.combo == 25) {
			
			GameState.multiplier = 4;

			for (int i = 1; i < 12; i++) {
				watchSegments[i].selected = false;
			}
			multiplierBadge.sprite.setRegion(GameAssetLoader.x4Region);
			Timeline.createSequence().beginParallel()
				.push(Tween.set(multiplierBadge.sprite, SpriteAccessor.BOUNDS)
						.target(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.push(Tween.to(multiplierBadge.sprite, SpriteAccessor.BOUNDS, 30f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(tint, 1, 50f)
						.target(x4Tints[themeIndex][0],x4Tints[themeIndex][1],x4Tints[themeIndex][2]))
				.start(primaryTween);
		}
		if (GameState.combo == 37) {
			
			GameState.multiplier = 8;
			// Every segment is cleared and none is relit, since the selection loops stop at 36;
			// the strip switches to its full image instead.
			for (int i = 0; i < 12; i++) {
				watchSegments[i].selected = false;
			}
			multiplierBadge.sprite.setRegion(GameAssetLoader.x8Region);
			watchBack.sprite.setRegion(GameAssetLoader.watchFullSmallRegion);
			Timeline.createSequence().beginParallel()
				.push(Tween.set(multiplierBadge.sprite, SpriteAccessor.BOUNDS)
						.target(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.push(Tween.to(multiplierBadge.sprite, SpriteAccessor.BOUNDS, 50f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(tint, 1, 50f)
						.target(x8Tints[themeIndex][0],x8Tints[themeIndex][1],x8Tints[themeIndex][2]))
				.start(primaryTween);
		}
		// The strip shrinks to a point at the cell centre, but watchBack.selected stays true so
		// the shrink remains visible. The tint fades back to white.
		if (GameState.combo == 0) {
			watchBack.sprite.setRegion(GameAssetLoader.watchBackRegion);
			for (int i = 0; i < 12; i++) {
				watchSegments[i].selected = false;
			}
			multiplierBadge.selected = false;
			Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(watchBack.sprite, SpriteAccessor.BOUNDS, 5.0f)
						.target(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f)
						.ease(Linear.INOUT)
				).end()
				.start(primaryTween);		
			Timeline.createSequence()
				.push(Tween.to(tint, 1, 50f)
						.target(1f, 1f, 1f))
				.start(primaryTween);
		}
		// The first step of a run reveals the strip and grows it back to its full track bounds.
		if (GameState.combo == 1) {
			
			watchBack.selected = true;
			
			Timeline.createSequence().beginParallel()
				.push(Tween.to(watchBack.sprite, SpriteAccessor.BOUNDS, 5f)
						.target(originX, endY, cellSize, trackHeight)
						.ease(Linear.INOUT))
				.end()
				.start(primaryTween);
		}
		
		
		// Combos 1 to 12, 13 to 24 and 25 to 36 each light the index combo minus the ring start;
		// for example, combo 30 lights segment 5.
		for (int i = 0; i < 12; i++) {
			if (GameState.combo == (i+1))
				watchSegments[i].selected = true;
		}


		for (int i = 0, j = 13; j < 25; i++, j++) {
			if (GameState.combo == j) {
				watchSegments[i].selected = true;
			}
		}

		for (int i = 0, j = 25; j < 37; i++, j++) {
			if (GameState.combo == j) {
				watchSegments[i].selected = true;
			}
		}			
		

		
	}
	
	/**
	 * Every tween in this class is started on the primary manager, so it is the only one advanced.
	 */
	public void advanceTweens(float delta) {
		primaryTween.update(delta);
	}

	/**
	 * The strip is painted first, segments over it, and the badge on top.
	 */
	public void draw(SpriteBatch batch) 
	{	
		if (watchBack.selected)
			watchBack.sprite.draw(batch);

		for (int i = 0; i < 12; i++) {
			if (watchSegments[i].selected)
				watchSegments[i].sprite.draw(batch);
		}
		

		if (multiplierBadge.selected) {
			multiplierBadge.sprite.draw(batch);			
		}
	}	
	
	
}
