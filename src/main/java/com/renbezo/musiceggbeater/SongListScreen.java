/*
 * Builds a scrollable song picker on a scene2d stage and switches to a song's screen with a slide
 * animation. Each show() rebuilds the stage: a header image, a built-in entry, a footer image,
 * then one row per sorted song (or a notice row when there are none). Click listeners only store
 * nextScreen and raise leaving. The next render() sees the flag, draws the frame into the game's
 * frame buffer and hands that texture and a SlideTransition to screenSwitcher. Escape or Back
 * skips the slide and calls game.setScreen with the main menu directly.
 */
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
	/**
	 * Overwritten by the static block with AssetResolution.chooseFolderName(); it is only printed
	 * in this class.
	 */
	private static String quality = "middleRes";
	/**
	 * One list row is the screen height divided by 7.3, e.g. 730 -> 100; image rows are 1.5 of
	 * this and the empty notice is 2 of it.
	 */
	private static final float rowHeight = LayoutConstants.screenHeight / 7.3f;
	private Texture titleImage, footerImage;
	private GlyphLayout heightMeasure = new GlyphLayout();
	/**
	 * Target glyph height for list text, e.g. rowHeight 100 -> 100 / 13 * 2 ≈ 15.4.
	 */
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
	public void show() {
			
		game.assetLoader.stop();
		
		System.out.println(" Qallity " + quality);
		
		// The scale is reset to 1 before measuring because the same font is rescaled by
		// SongScreen; a stale scale would skew the ratio, e.g. measured 20 against target 15.4
		// gives 0.77.
		game.assets.selectMusicFont.getData().setScale(1f);
		heightMeasure.setText(game.assets.selectMusicFont, "Aa");
		float scale = titleScale / heightMeasure.height;		
		
		game.assets.selectMusicFont.getData().setScale(scale);	
		
		// Needed so the [#ff9000] tags in the row texts are parsed as colors instead of printed.
		game.assets.selectMusicFont.getData().markupEnabled = true;
		game.assets.selectMusicFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		game.assets.selectMusicFont.setColor(Color.NAVY);

		// show() runs every time the screen appears, so the old stage is dropped and the song list
		// is read again.
		if (stage != null) stage.dispose();
		stage = new Stage();
		
		Gdx.input.setInputProcessor(stage);
		
		rootTable = new Table();
		stage.addActor(rootTable);
		rootTable.setFillParent(true);
		
		Table table = new Table(); 		
		
		InputListener blahListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();
				return false;
			}			
		};	
		
		table.columnDefaults(0).width(LayoutConstants.screenWidth).fill();	
		
		Image titleDrawable = new Image(titleImage);		
		table.row().height(rowHeight * 1.5f);
		table.add(titleDrawable).fillX().expandX();
		
		// Text after the color tag, i.e. the second line, is drawn in that color.
		TextButton titleLabel = new TextButton("Tim McMorris" + "[#ff9000]" + "\n" + "Life Is Beautiful", game.assets.trackStyle1) ;		
		
		table.row().height(rowHeight);
		
		titleLabel.getLabel().setFontScale(2f);
		titleLabel.getLabelCell().prefWidth(LayoutConstants.screenWidth * 0.86f);
		titleLabel.getLabel().setAlignment(Align.left);
		titleLabel.getLabel().setWrap(true);
		titleLabel.getLabel().setColor(Color.NAVY);
		titleLabel.getLabel().setFontScale(scale);
		titleLabel.getLabel().setEllipsis(true);
		
		// The built-in entry opens SongScreen with no SongInfo and standardSong true; the switch
		// itself waits for render().
		titleLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("click " + x + ", " + y);
                nextScreen = new SongScreen(game, null, true);                
                leaving = true; 
			}				
		});
		
		table.add(titleLabel).fillX().expandX();
		
		Image footerDrawable = new Image(footerImage);
		
		table.row().height(rowHeight * 1.5f);
		table.add(footerDrawable).fillX().expandX();
		
		ArrayList<SongInfo> songs = GameApp.songSource.getSongs();
		// Sorts the returned list in place using SongInfo's natural order.
		Collections.sort(songs);
		
		
		table.columnDefaults(0).width(LayoutConstants.screenWidth).fill();
		
		for (int i = 0; i < songs.size(); i++) {
			table.row().height(rowHeight);
			// put the part after the first dash on its own, highlighted line
			String[] split = songs.get(i).name.replaceFirst("\\p{Pd}", "[#ff9000]" + "\n").split("\n");
			StringBuffer buffer = new StringBuffer();
		
			// With no dash the whole name becomes one colored line, e.g. "Song" ->
			// "[#ff9000]Song".
			if (split.length == 1) buffer.append("[#ff9000]" + split[0]);		
			// "Band - Song" becomes "Band [#ff9000]" and " Song", stored as "Band
			// [#ff9000]\nSong"; any further lines from a newline in the name are dropped.
			if (split.length >= 2) { buffer.append(split[0] + "\n"); buffer.append(split[1].trim()); }
			String textLabel =  buffer.toString();
			
			
			TextButton label;
			
			// Even and odd rows alternate between two button styles.
			if (i % 2 == 0) {
				label = new TextButton(textLabel, game.assets.trackStyle2);
			} else {
				label = new TextButton(textLabel, game.assets.trackStyle3);
			}
			
			label.getLabel().setFontScale(2f);
			label.getLabelCell().prefWidth(LayoutConstants.screenWidth * 0.86f);
			label.getLabel().setAlignment(Align.left);
			label.getLabel().setWrap(true);
			label.getLabel().setColor(Color.NAVY);
			label.getLabel().setFontScale(scale);
			label.getLabel().setEllipsis(true);
			// Final copy of the index so the listener picks the song of its own row.
			final int j = i;
			label.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("click " + x + ", " + y);
					SlideTransition slideTransition = SlideTransition.obtain(0.35f, 1, true, Interpolation.sine);
                    nextScreen = new SongScreen(game, songs.get(j), false);                                
                    leaving = true;                     
				}				
			});
			
			table.add(label).fillX().expandX();
			
		}
		
		if (songs.size() == 0) {
			TextButton emptyLabel = new TextButton("MP3 library is empty. " + "[#ff9000]" + "\n" + "Add your favourite MP3 music to this device for even more fun. Then simply open this screen again to refresh. Or just enjoy the preload song.", game.assets.trackStyleDown) ;
			table.row().height(rowHeight * 2f);
			emptyLabel.getLabel().setFontScale(1.7f);
			emptyLabel.getLabelCell().prefWidth(LayoutConstants.screenWidth * 0.86f);
			emptyLabel.getLabel().setAlignment(Align.left);
			emptyLabel.getLabel().setWrap(true);
			emptyLabel.getLabel().setColor(Color.NAVY);
			emptyLabel.getLabel().setFontScale(scale);
			table.add(emptyLabel).fillX().expandX();
		}			
		
		ScrollPane scrollPane = new ScrollPane(table);
		// Only the scroll pane sits in the root table; it takes the full height and scrolls the
		// rows.
		rootTable.add(scrollPane).expand().fillY();		
		
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Escape works at any time, Back only while no switch is pending; returning false
				// leaves the event unhandled for other listeners.
				if(keycode == Keys.ESCAPE || (keycode == Keys.BACK && !leaving)) {
					nextScreen = game.mainMenuScreen;
					game.setScreen(game.mainMenuScreen);
				}
				
				return false;
			}			
		});

	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		game.batch.begin();
		ShadowRenderer.renderBackground(game.batch);        
		game.batch.end();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		
		// Raised by a row click; handled once here, then cleared.
		if(leaving) {
			SlideTransition trans = SlideTransition.obtain(0.2f, 1, true, Interpolation.smooth);
			// render the current frame into the frame buffer so the transition can slide it away
			game.frameBuffer.begin();
			game.batch.begin();			
			
			ShadowRenderer.renderBackground(game.batch);			
			game.batch.end();
			// act(0) redraws the stage for the capture without advancing its actions.
			stage.act(0);
			stage.draw();
			game.frameBuffer.end();
			
	        Texture texture = game.frameBuffer.getColorBufferTexture();
	        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	        		
	        // nextScreen must be a BaseScreen here or the cast throws.
	        screenSwitcher.switchScreen((BaseScreen) nextScreen, trans, texture, game.batch);            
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
	public void resume() {
		super.resume();	
	}	

	@Override
	public void hide() {
		
		// Clears a pending switch so it does not fire when this screen is shown again.
		leaving = false; 
	}

	@Override
	public void dispose() {
		stage.dispose();
		
	} 
}
