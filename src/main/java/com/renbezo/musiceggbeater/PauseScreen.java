package com.renbezo.musiceggbeater;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.c.c_2;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;

public class PauseScreen {

	// Vertical positions of the menu, select song, restart and resume buttons
	private static float[] buttonYs = { 180.0f, 290.0f, 400.0f, 510.0f};

	public h stage;
	public com.badlogic.gdx.graphics.g2d.n resumeRegion;
	public k resumeImage;
	private n resumeDownRegion;
	private k resumeDownImage;
	public k restartImage;
	private n restartRegion;
	private n restartDownRegion;
	private k restartDownImage;
	public k selectSongImage;
	private n selectSongRegion;
	private n selectSongDownRegion;
	private k selectSongDownImage;
	public k menuImage;
	private n menuRegion;
	private n menuDownRegion;
	private k menuDownImage;

	private m atlas;
	private a_2 resumeButton;
	private a_2 restartButton;
	private a_2 selectSongButton;
	private a_2 menuButton;

	private GameScreen game;

	private n findRegion(String name) {
		return atlas.a(name);
	}

	private void setupButtons() {
		stage.f();
		
		resumeButton.a( new c_2() {
			@Override
			public void a( c_2.a_2 event, b_2 actor ) {				
				onResume();
			}
		});
		
		restartButton.a( new c_2() {
			@Override
			public void a( c_2.a_2 event, b_2 actor ) {				
				onRestart();
			}
		});
		
		selectSongButton.a( new c_2() {
			@Override
			public void a( c_2.a_2 event, b_2 actor ) {				
				onSelectSong();
			}
		});
		
		menuButton.a(new c_2() {
			@Override
			public void a( c_2.a_2 event, b_2 actor ) {				
				onMenu();
			}
		});

		
		resumeButton.b(740.0f, buttonYs[3]);
		restartButton.b(740.0f, buttonYs[2]);
		selectSongButton.b(740.0f, buttonYs[1]);
		menuButton.b(740.0f, buttonYs[0]);
		
		resumeButton.d(200.0f, 100.0f);
		restartButton.d(200.0f, 100.0f);
		selectSongButton.d(200.0f, 100.0f);
		menuButton.d(200.0f, 100.0f);

		stage.b(resumeButton);
		stage.b(restartButton);
		stage.b(selectSongButton);
		stage.b(menuButton);
	}

	private void onResume() {
		animateButtons(false);
		game.state = 0;
			
		com.badlogic.gdx.h.d.a(game.inputHandler);
		game.nextScreen = game.inputHandler;
		
		if (game.phase > 0) {
			game.music.a();
			game.barsManager.c();
			game.ringManager.c();
			game.noteManager.c();
			game.progressBar.c();
		}
	}
	
	private void onRestart() {
		if (com.badlogic.gdx.a_2.a_3.Desktop == com.badlogic.gdx.h.a.aj()){
		game.game.b(new GameScreen(game.song, game.audioOwner, game.listener));
		} 
		
		if (com.badlogic.gdx.a_2.a_3.Android == com.badlogic.gdx.h.a.aj()){
		game.music.a(new com.badlogic.gdx.b.a_2.a_3() {
			@Override
			public void a( com.badlogic.gdx.b.a_2 music ) {
			}
		});
		game.music.c();
		game.game.a(new GameScreen(game.game, game.song, game.audioOwner, game.songId, game.difficulty, game.practiceMode, 
				game.themeIndex));}
	}
	
	private void onSelectSong() {
		if (com.badlogic.gdx.a_2.a_3.Android == com.badlogic.gdx.h.a.aj()){
		game.music.a(new com.badlogic.gdx.b.a_2.a_3() {
			@Override
			public void a( com.badlogic.gdx.b.a_2 music ) {
			}
		});
		game.music.c();
		game.game.b(game.game.songSelectScreen);}
	}
	
	private void onMenu() {
		if (com.badlogic.gdx.a_2.a_3.Android == com.badlogic.gdx.h.a.aj()){
			game.music.a(new com.badlogic.gdx.b.a_2.a_3() {
				@Override
				public void a( com.badlogic.gdx.b.a_2 music ) {
				}
			});
			game.music.c();
			com.b.a.f.h.b();
			game.game.b(game.game.menuScreen);}
		}

	public void build() {
		stage = new h(new com.badlogic.gdx.utils.c.b_2(480.0f, 
				800.0f));

		atlas = GameAssetLoader.pauseAtlas;

		if (resumeRegion == null) resumeRegion = findRegion("btn_resume");
		if (restartRegion == null) restartRegion = findRegion("btn_restart");
		if (selectSongRegion == null) selectSongRegion = findRegion("btn_select_song");
		if (menuRegion == null) menuRegion = findRegion("btn_menu");
		
		if (resumeDownRegion == null) resumeDownRegion = findRegion("btn_resume_down");
		if (restartDownRegion == null) restartDownRegion = findRegion("btn_restart_down");
		if (selectSongDownRegion == null) selectSongDownRegion = findRegion("btn_select_song_down");
		if (menuDownRegion == null) menuDownRegion = findRegion("btn_menu_down");

		if (resumeImage == null) resumeImage = new k(new com.badlogic.gdx.graphics.g2d.k(resumeRegion));
		if (restartImage == null) restartImage = new k(new com.badlogic.gdx.graphics.g2d.k(restartRegion));
		if (selectSongImage == null) selectSongImage = new k(new com.badlogic.gdx.graphics.g2d.k(selectSongRegion));
		if (menuImage == null) menuImage = new k(new com.badlogic.gdx.graphics.g2d.k(menuRegion));

		if (resumeDownImage == null) resumeDownImage = new k(new com.badlogic.gdx.graphics.g2d.k(resumeDownRegion));
		if (restartDownImage == null) restartDownImage = new k(new com.badlogic.gdx.graphics.g2d.k(restartDownRegion));
		if (selectSongDownImage == null) selectSongDownImage = new k(new com.badlogic.gdx.graphics.g2d.k(selectSongDownRegion));
		if (menuDownImage == null) menuDownImage = new k(new com.badlogic.gdx.graphics.g2d.k(menuDownRegion));

		if (resumeButton == null) resumeButton = new a_2(resumeImage, resumeDownImage);
		if (restartButton == null) restartButton = new a_2(restartImage, restartDownImage);
		if (selectSongButton == null) selectSongButton = new a_2(selectSongImage, selectSongDownImage);
		if (menuButton == null) menuButton = new a_2(menuImage, menuDownImage);
	}

	public void setGame(GameScreen game) {
		this.game = game;
		setupButtons();
	}

	public void animateButtons(boolean animate) {
		com.badlogic.gdx.math.d.m interpolation = com.badlogic.gdx.math.d.K;
		i touchable;
		if (animate)
			touchable = i.enabled;
		else
			touchable = i.disabled;
		if (animate) {
			resumeButton.a(com.badlogic.gdx.f.a.a.a_2.a(240.0f, buttonYs[3], 0.7f, interpolation));
			restartButton.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.1f), com.badlogic.gdx.f.a.a.a_2.a(240.0f, buttonYs[2], 0.7f, interpolation)));
			selectSongButton.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.2f), com.badlogic.gdx.f.a.a.a_2.a(240.0f, buttonYs[1], 0.7f, interpolation)));
			menuButton.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.3f), com.badlogic.gdx.f.a.a.a_2.a(240.0f, buttonYs[0], 0.7f, interpolation)));
		} else {
			resumeButton.b(740.0f, buttonYs[3]);
			restartButton.b(740.0f, buttonYs[2]);
			selectSongButton.b(740.0f, buttonYs[1]);
			menuButton.b(740.0f, buttonYs[0]);
		}
		com.badlogic.gdx.f.a.a.i seq = com.badlogic.gdx.f.a.a.a_2.a();
		if (animate) seq.a(com.badlogic.gdx.f.a.a.a_2.c(0.8f));
		resumeButton.a(touchable);
		restartButton.a(touchable);
		selectSongButton.a(touchable);
		menuButton.a(touchable);
		stage.a(seq);
	}
}
