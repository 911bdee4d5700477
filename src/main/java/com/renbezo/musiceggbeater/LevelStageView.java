package com.renbezo.musiceggbeater;

import accessors.TintColor;
import b.a.c_2;
import b.a.d;
import b.a.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.util.Assets2;

public class LevelStageView {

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
	private n frames[] = {GameAssetLoader.watch1Region, GameAssetLoader.watch2Region, GameAssetLoader.watch3Region, GameAssetLoader.watch4Region, GameAssetLoader.watch5Region, GameAssetLoader.watch6Region, 
			GameAssetLoader.watch7Region, GameAssetLoader.watch8Region, GameAssetLoader.watch9Region, GameAssetLoader.watch10Region, GameAssetLoader.watch11Region, GameAssetLoader.watch12Region};
	private SpriteState noteCells[] = new SpriteState[12];
	private SpriteState topCell = new SpriteState(new k(GameAssetLoader.watchBackRegion));
	private SpriteState bottomCell = new SpriteState(new k(GameAssetLoader.x2Region));
	private h primaryTween, secondaryTween;
	private TintColor listener;
	private int level;
	
	LevelStageView(TintColor listener, int level) {
		
		Assets2.place(topCell.sprite, LevelStageView.cellSize, 0f);
		LevelStageView.trackHeight = topCell.sprite.h();
		LevelStageView.endY = LevelStageView.originY - (topCell.sprite.h() - LevelStageView.cellSize);
		
		for (int i = 0; i < 12; i++) {
			noteCells[i] = new SpriteState(new k(frames[i]));
			noteCells[i].sprite.a(
					originX - cellSize * 0.01f, 
					originY - cellSize * 0.01f,
					cellSize + cellSize * 0.02f, 
					cellSize + cellSize * 0.02f);
		}
		
		topCell.sprite.a(
				originX, 
				endY, 
				cellSize, 
				trackHeight);
		
		bottomCell.sprite.a(
				originX, 
				originY, 
				cellSize, 
				cellSize);
		
		primaryTween = new h();
		secondaryTween = new h();
		
		this.listener = listener;
		this.level = level;
	}
	
	public void updateStage() {
		
		long currentTimeNanos = System.nanoTime();
		
		if (GameState.combo == 13) {
			
			GameState.multiplier = 2;
			bottomCell.sprite.a(GameAssetLoader.x2Region);
			
			for (int i = 1; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.selected = true;				
			c_2.p().r()
				.a(d.a(bottomCell.sprite, 1).a(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f))
				.a(d.a(bottomCell.sprite, 1, 50f).a(originX, originY, cellSize, cellSize).a(b.a.a.a_2.c))
				.s()
				.a(primaryTween);
			c_2.p()
				.a(d.a(listener, 1, 50f)
						.a(activeColors[level][0], activeColors[level][1], activeColors[level][2]))
				.a(primaryTween);
		}
    	if (GameState.combo == 25) {
			
			GameState.multiplier = 4;

			for (int i = 1; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.sprite.a(GameAssetLoader.x4Region);
			c_2.p().r()
				.a(d.a(bottomCell.sprite, 1)
						.a(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.a(d.a(bottomCell.sprite, 1, 30f).a(originX, originY, cellSize, cellSize).a(b.a.a.a_2.c))
				.s()
				.a(primaryTween);
			c_2.p()
				.a(d.a(listener, 1, 50f)
						.a(hoverColors[level][0],hoverColors[level][1],hoverColors[level][2]))
				.a(primaryTween);
		}
		if (GameState.combo == 37) {
			
			GameState.multiplier = 8;
			for (int i = 0; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.sprite.a(GameAssetLoader.x8Region);
			topCell.sprite.a(GameAssetLoader.watchFullSmallRegion);
			c_2.p().r()
				.a(d.a(bottomCell.sprite, 1)
						.a(originX + cellSize / 4f, originY + cellSize / 4f, cellSize / 2f, cellSize / 2f))
				.a(d.a(bottomCell.sprite, 1, 50f).a(originX, originY, cellSize, cellSize).a(b.a.a.a_2.c))
				.s()
				.a(primaryTween);
			c_2.p()
				.a(d.a(listener, 1, 50f)
						.a(idleColors[level][0],idleColors[level][1],idleColors[level][2]))
				.a(primaryTween);
		}
		if (GameState.combo == 0) {
			topCell.sprite.a(GameAssetLoader.watchBackRegion);
			for (int i = 0; i < 12; i++) {
				noteCells[i].selected = false;
			}
			bottomCell.selected = false;
			c_2.p()
				.r()
				.a(d.a(topCell.sprite, 1, 5.0f)
						.a(originX + cellSize / 2f, originY + cellSize / 2f, 0f, 0f)
						.a(b.a.a.c_2.a)
				).s()
				.a(primaryTween);		
			c_2.p()
				.a(d.a(listener, 1, 50f)
						.a(1f, 1f, 1f))
				.a(primaryTween);
		}
		if (GameState.combo == 1) {
			
			topCell.selected = true;
			
			c_2.p().r()
				.a(d.a(topCell.sprite, 1, 5f)
						.a(originX, endY, cellSize, trackHeight)
						.a(b.a.a.c_2.a))
				.s()
				.a(primaryTween);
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
		primaryTween.a(delta);
	}

	public void draw(l batch) 
	{	
		boolean draw = finished;
		
		if (topCell.selected)
			topCell.sprite.a(batch);

		for (int i = 0; i < 12; i++) {
			if (noteCells[i].selected)
				noteCells[i].sprite.a(batch);
		}
		

		if (bottomCell.selected) {
			bottomCell.sprite.a(batch);			
		}
	}	
	
	
}
