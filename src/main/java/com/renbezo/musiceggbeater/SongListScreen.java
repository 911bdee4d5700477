package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.soldarex.BaseScreen;
import com.soldarex.SlideTransition;
import java.util.ArrayList;
import java.util.Collections;

public class SongListScreen extends BaseScreen {

	private Stage stage;
	private Table rootTable;
	public boolean leaving = false;
	private Screen nextScreen; 
	private static String quality = "middleRes";
	private static final float rowHeight = ScreenSize.screenHeight / 7.3f;
	private Texture titleImage, footerImage;
	private GlyphLayout heightMeasure = new GlyphLayout();
	private static final float titleScale = rowHeight / 13f * 2f;

	private GameApp game;
	
	static {
		quality = AssetResolution.chooseFolderName(); 
		System.out.println(" Qallity " + quality);
	}	
		
	public SongListScreen(GameApp gameApp) {
		super(gameApp);
		game = gameApp;
		titleImage = game.assets.standardSongsTexture;
		footerImage = game.assets.standardSongs1Texture;
	}	

	@Override
	public void a() {
			
		game.sounds.stop();
		
		System.out.println(" Qallity " + quality);
		
		game.assets.selectMusicFont.k().a(1f);
		heightMeasure.setText(game.assets.selectMusicFont, "Aa");
		float scale = titleScale / heightMeasure.height;		
		
		game.assets.selectMusicFont.k().a(scale);	
		
		game.assets.selectMusicFont.k().markupEnabled = true;
		game.assets.selectMusicFont.e().n().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.assets.selectMusicFont.setColor(Color.h);

		stage = new Stage();
		
		Gdx.input.setInputProcessor(stage);
		
		rootTable = new Table();
		stage.b(rootTable);
		rootTable.d(true);
		
		Table table = new Table(); 		
		
		InputListener blahListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.c();
				return false;
			}			
		};	
		
		table.c(0).a(ScreenSize.screenWidth).b();	
		
		Image titleDrawable = new Image(titleImage);		
		table.N().b(rowHeight * 1.5f);
		table.d(titleDrawable).c().f();
		
		TextButton titleLabel = new TextButton("Tim McMorris" + "[#ff9000]" + "\n" + "Life Is Beautiful", game.assets.preloadSongStyle) ;		
		
		table.N().b(rowHeight);
		
		titleLabel.T().f(2f);
		titleLabel.U().c(ScreenSize.screenWidth * 0.86f);
		titleLabel.T().c(Align.left);
		titleLabel.T().b(true);
		titleLabel.T().setColor(Color.h);
		titleLabel.T().f(scale);
		titleLabel.T().c(true);
		
		titleLabel.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("click " + x + ", " + y);
                nextScreen = new SongScreen(game, null, true);                
                leaving = true; 
			}				
		});
		
		table.d(titleLabel).c().f();
		
		Image footerDrawable = new Image(footerImage);
		
		table.N().b(rowHeight * 1.5f);
		table.d(footerDrawable).c().f();
		
		ArrayList<SongInfo> songs = GameApp.platformListener.getSongs();
		Collections.sort(songs);
		
		
		table.c(0).a(ScreenSize.screenWidth).b();
		
		for (int i = 0; i < songs.size(); i++) {
			table.N().b(rowHeight);
			// put the part after the first dash on its own, highlighted line
			String[] split = songs.get(i).name.replaceFirst("\\p{Pd}", "[#ff9000]" + "\n").split("\n");
			StringBuffer buffer = new StringBuffer();
		
			if (split.length == 1) buffer.append("[#ff9000]" + split[0]);		
			if (split.length >= 2) { buffer.append(split[0] + "\n"); buffer.append(split[1].trim()); }
			String textLabel =  buffer.toString();
			
			
			TextButton label;
			
			if (i % 2 == 0) {
				label = new TextButton(textLabel, game.assets.evenSongStyle);
			} else {
				label = new TextButton(textLabel, game.assets.oddSongStyle);
			}
			
			label.T().f(2f);
			label.U().c(ScreenSize.screenWidth * 0.86f);
			label.T().c(Align.left);
			label.T().b(true);
			label.T().setColor(Color.h);
			label.T().f(scale);
			label.T().c(true);
			final int j = i;
			label.a(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("click " + x + ", " + y);
					SlideTransition slideTransition = SlideTransition.obtain(0.35f, 1, true, Interpolation.v);
                    nextScreen = new SongScreen(game, songs.get(j), false);                                
                    leaving = true;                     
				}				
			});
			
			table.d(label).c().f();
			
		}
		
		if (songs.size() == 0) {
			TextButton emptyLabel = new TextButton("MP3 library is empty. " + "[#ff9000]" + "\n" + "Add your favourite MP3 music to this device for even more fun. Then simply open this screen again to refresh. Or just enjoy the preload song.", game.assets.emptyLibraryStyle) ;
			table.N().b(rowHeight * 2f);
			emptyLabel.T().f(1.7f);
			emptyLabel.U().c(ScreenSize.screenWidth * 0.86f);
			emptyLabel.T().c(Align.left);
			emptyLabel.T().b(true);
			emptyLabel.T().setColor(Color.h);
			emptyLabel.T().f(scale);
			table.d(emptyLabel).c().f();
		}			
		
		ScrollPane scrollPane = new ScrollPane(table);
		rootTable.d(scrollPane).e().d();		
		
		stage.a(new InputListener() {
			@Override
			public boolean a(InputEvent event, int keycode) {
				if(keycode == Keys.ESCAPE || (keycode == Keys.BACK && !leaving)) {
					nextScreen = game.ballGroupHolder;
					game.setScreen(game.ballGroupHolder);
				}
				
				return false;
			}			
		});

	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		game.batch.a();
		ShadowRenderer.renderShadow(game.batch);        
		game.batch.b();
		stage.act(Gdx.graphics.e());
		stage.a();
		
		if(leaving) {
			SlideTransition trans = SlideTransition.obtain(0.2f, 1, true, Interpolation.b);
			// render the current frame into the frame buffer so the transition can slide it away
			game.frameBuffer.h();
			game.batch.a();			
			
			ShadowRenderer.renderShadow(game.batch);			
			game.batch.b();
			stage.act(Gdx.graphics.e());
			stage.a();
			game.frameBuffer.j();
			
	        Texture texture = (Texture)game.frameBuffer.k();
	        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	        		
	        screenSwitcher.switchScreen((BaseScreen) nextScreen, trans, texture, game.batch);            
            leaving = false; 
		}			
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void b() {}

	@Override
	public InputProcessor getInputProcessor() {
		return stage;
	}

	@Override
	public void d() {
		super.d();	
	}	

	@Override
	public void e() {
		
		leaving = false; 
	}

	@Override
	public void f() {
		stage.c();
		
	} 
}
