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

public class LevelStageView implements GameListener {

	public static final float cellSize = LayoutConstants.screenWidth / 5f;
	public static final float originX = Finger.stepWidth * 0.5f;
	public static final float originY = Backdrop.topY - originX - cellSize;
	public static float trackHeight;
	public static float endY = LayoutConstants.screenHeight - trackHeight - Finger.stepWidth - Finger.gapWidth * 5f;
	private boolean finished = false;
	private boolean stopped = false;
	private boolean ready = false;
	
	private float ambientColor[] = {0.1f,0.1f,0.2f};
	private float activeColors[][] = {{0.5f,0.5f,0.7f},{0.85f,0.85f,0.85f},{0.5f,0.5f,0.7f},{0.5f,0.5f,0.5f}};
	private float hoverColors[][] = {{0.3f,0.3f,0.5f},{0.7f,0.7f,0.8f},{0.3f,0.3f,0.5f},{0.3f,0.3f,0.3f}};
	private float idleColors[][] = {{0.1f,0.1f,0.2f},{0.5f,0.5f,0.7f},{0.1f,0.1f,0.2f},{0f,0f,0f}};
	private TextureRegion frames[] = {GameAssetLoader.watch1Region, GameAssetLoader.watch2Region, GameAssetLoader.watch3Region, GameAssetLoader.watch4Region, GameAssetLoader.watch5Region, GameAssetLoader.watch6Region, 
			GameAssetLoader.watch7Region, GameAssetLoader.watch8Region, GameAssetLoader.watch9Region, GameAssetLoader.watch10Region, GameAssetLoader.watch11Region, GameAssetLoader.watch12Region};
	private SpriteState noteCells[] = new SpriteState[12];
	private SpriteState topCell = new SpriteState(new Sprite(GameAssetLoader.watchBackRegion));
	private SpriteState bottomCell = new SpriteState(new Sprite(GameAssetLoader.x2Region));
	private TweenManager primaryTween, secondaryTween;
	private TintColor listener;
	private int level;
	
	LevelStageView(TintColor listener, int level) {
		
		Assets2.scaleTexture(topCell.sprite, LevelStageView.cellSize, 0f);
		LevelStageView.trackHeight = topCell.sprite.getHeight();
		LevelStageView.endY = LevelStageView.originY - (topCell.sprite.getHeight() - LevelStageView.cellSize);
		
		for (int i = 0; i < 12; i++) {
			noteCells[i] = new SpriteState(new Sprite(frames[i]));
			noteCells[i].sprite.setBounds(
					originX - cellSize * 0.01f, 
					originY - cellSize * 0.01f,
					cellSize + cellSize * 0.02f, 
					cellSize + cellSize * 0.02f);
		}
		
		topCell.sprite.setBounds(
				originX, 
				endY, 
				cellSize, 
				trackHeight);
		
		bottomCell.sprite.setBounds(
				originX, 
				originY, 
				cellSize, 
				cellSize);
		
		primaryTween = new TweenManager();
		secondaryTween = new TweenManager();
		
		this.listener = listener;
		this.level = level;
	}
	
	public void updateStage() {
		
		long currentTimeNanos = System.nanoTime();
		
		if (GameState.combo == 13) {
			
			GameState.multiplier = 2;
			bottomCell.sprite.setRegion(GameAssetLoader.x2Region);
			
			for (int i = 1; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.selected = true;				
			Timeline.createSequence().beginParallel()
				.push(Tween.set(bottomCell.sprite, 1).target(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f))
				.push(Tween.to(bottomCell.sprite, 1, 50f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(listener, 1, 50f)
						.target(activeColors[level][0], activeColors[level][1], activeColors[level][2]))
				.start(primaryTween);
		}
    	if (GameState.combo == 25) {
			
			GameState.multiplier = 4;

			for (int i = 1; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.sprite.setRegion(GameAssetLoader.x4Region);
			Timeline.createSequence().beginParallel()
				.push(Tween.set(bottomCell.sprite, 1)
						.target(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.push(Tween.to(bottomCell.sprite, 1, 30f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(listener, 1, 50f)
						.target(hoverColors[level][0],hoverColors[level][1],hoverColors[level][2]))
				.start(primaryTween);
		}
		if (GameState.combo == 37) {
			
			GameState.multiplier = 8;
			for (int i = 0; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.sprite.setRegion(GameAssetLoader.x8Region);
			topCell.sprite.setRegion(GameAssetLoader.watchFullSmallRegion);
			Timeline.createSequence().beginParallel()
				.push(Tween.set(bottomCell.sprite, 1)
						.target(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.push(Tween.to(bottomCell.sprite, 1, 50f).target(originX, originY, cellSize, cellSize).ease(Back.INOUT))
				.end()
				.start(primaryTween);
			Timeline.createSequence()
				.push(Tween.to(listener, 1, 50f)
						.target(idleColors[level][0],idleColors[level][1],idleColors[level][2]))
				.start(primaryTween);
		}
		if (GameState.combo == 0) {
			topCell.sprite.setRegion(GameAssetLoader.watchBackRegion);
			for (int i = 0; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.selected = false;
			Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(topCell.sprite, 1, 5.0f)
						.target(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f)
						.ease(Linear.INOUT)
				).end()
				.start(primaryTween);		
			Timeline.createSequence()
				.push(Tween.to(listener, 1, 50f)
						.target(1f, 1f, 1f))
				.start(primaryTween);
		}
		if (GameState.combo == 1) {
			
			topCell.selected = true;
			
			Timeline.createSequence().beginParallel()
				.push(Tween.to(topCell.sprite, 1, 5f)
						.target(originX, endY, cellSize, trackHeight)
						.ease(Linear.INOUT))
				.end()
				.start(primaryTween);
		}
		
		
		for (int i = 0; i < 12; i++) {
			if (GameState.combo == (i+1))
				noteCells[i].selected = true;
		}


		for (int i = 0, j = 13; j < 25; i++, j++) {
			if (GameState.combo == j) {
				noteCells[i].selected = true;
			}
		}

		for (int i = 0, j = 25; j < 37; i++, j++) {
			if (GameState.combo == j) {
				noteCells[i].selected = true;
			}
		}			
		

		
	}
	
	public void advanceTweens(float delta) {
		primaryTween.update(delta);
	}

	public void draw(SpriteBatch batch) 
	{	
		boolean draw = finished;
		
		if (topCell.selected)
			topCell.sprite.draw(batch);

		for (int i = 0; i < 12; i++) {
			if (noteCells[i].selected)
				noteCells[i].sprite.draw(batch);
		}
		

		if (bottomCell.selected) {
			bottomCell.sprite.draw(batch);			
		}
	}	
	
	
}
