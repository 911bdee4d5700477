/*
 * Splash screen that shows a pulsing logo while all assets load. When loading is done and the
 * logo's effect has stopped, it initialises the game and slides the logo off the top. When that
 * slide has stopped, it switches to the main menu. render polls Assets.update every frame, and
 * wasEverConnected acts as a two-step latch: the first stop starts initialisation and the slide,
 * and a later stop changes screens. dispose frees the stage and the logo texture.
 */
package com.game.screen;

import com.soldarex.BaseScreen;
import com.game.core.config.Constants;
import com.b.a.settings.GameApp;
import com.game.util.ActorEffects;
import com.game.util.Assets;
import com.game.util.Assets2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public class LogoScreen extends BaseScreen {

    /**
     * The texture is loaded as soon as the screen object is constructed; dispose releases it.
     */
    private Sprite logo = new Sprite(new Texture(Gdx.files.internal("images/edit/logo.png")));
    private Image logoImage;
    private GameApp game;
    private com.badlogic.gdx.scenes.scene2d.Stage stage = new com.badlogic.gdx.scenes.scene2d.Stage();

    private boolean wasEverConnected = false;
    private boolean started = false;

    public LogoScreen(GameApp game) {
        super(game);
        this.game = game;
        this.logo.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The linear filter is set before scaling. logo is replaced by the returned sprite, and
        // dispose later frees that sprite's texture.
        logo = Assets2.scaleTexture(logo, Constants.logoWidth, 0);
        logoImage = new Image(logo);
        logoImage.setSize(logo.getWidth(), logo.getHeight());
        // Centres the logo; e.g. 756×300 on 1080×1920 gives x 162 and y 810.
        logoImage.setPosition(Constants.centerX - (logoImage.getWidth() / 2),
                Constants.centerY - (logoImage.getHeight() / 2));
        stage.addActor(logoImage);
    }

    @Override
    public void show() {
        // Settings are marked not loaded before the reload below.
        GameApp.settings.setLoaded(false);
        ActorEffects.pulse(logoImage);
        // Clearing the manager first means every showing of this screen queues a full reload
        // through loadAll.
        Assets.assetManager.clear();
        Assets.loadAll();
    }

    @Override
    public void render(float delta) {
        // colour and depth buffers, plus the coverage buffer when coverage sampling is on
        Gdx.gl.glClearColor(Constants.splashBackgroundColor.r, Constants.splashBackgroundColor.g, Constants.splashBackgroundColor.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0) | GL20.GL_DEPTH_BUFFER_BIT);

        stage.act();
        stage.draw();
        // Until Assets.update returns true, each frame only clears and draws.
        if (Assets.update()) {
            if (!wasEverConnected) {
                // Initialisation waits for the logo's current effect to report stopped.
                if (ActorEffects.isStopped(logoImage)) {
                    game.initialize();
                    System.out.println("wasEverConnected (signed) " + GameApp.settings.isSignedIn());
                    GameApp.settings.isSignedIn();
                    GameApp.settings.setConnecting(false);
                    // Setting the latch makes this block run once; the check below then waits for
                    // the slideOutTop effect to stop before changing screens.
                    wasEverConnected = true;
                    ActorEffects.slideOutTop(logoImage);
                }
            }
            if (ActorEffects.isStopped(logoImage)) {
                if (wasEverConnected) {
                    game.showScreen(game.mainMenuScreen);
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public InputProcessor getInputProcessor() {
        // This screen supplies no input processor.
        return null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees the stage and the logo's texture, which this screen created itself.
        stage.dispose();
        logo.getTexture().dispose();
    }


}
