/*
 * Main menu where a large play panel, a title and a row of small buttons slide in over a rotating
 * star background. Each press becomes a screen change or a platform call once its pop effect has
 * stopped. Touch listeners set one flag per button. render reads each flag together with
 * ActorEffects.isStopped and picks nextScreen. It then either calls switchScreen or, for the song
 * list, renders the current frame into game.frameBuffer and starts a slide transition over that
 * image. The static angle and angleReset fields are shared with the other menu screens, so the
 * star rotation carries across screens.
 */
package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.config.Units;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.SlidingPanel;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Input.Keys;
import com.game.util.ActorEffects;
import com.game.util.Assets2;
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.MenuButtons;
import com.game.util.TransitionUtil;
import com.soldarex.BaseScreen;
import com.soldarex.SlideTransition;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends BaseScreen {

    private Screen nextScreen;

    /**
     * Star rotation in degrees, kept between 0 and 360 and written by this screen and the other
     * menu screens.
     */
    public static float angle;
    /**
     * Set by a screen that returns here. show then keeps angle instead of zeroing it, and clears
     * the flag.
     */
    public static boolean angleReset;
    private int rotationSpeed = 3;
    /**
     * Both play textures are loaded when the screen object is created and released in dispose.
     */
    private SpriteDrawable playUp = new SpriteDrawable(new com.badlogic.gdx.graphics.g2d.Sprite(new Texture("data/Screens/startScreen/play.png")));
    private SpriteDrawable playDown = new SpriteDrawable(new com.badlogic.gdx.graphics.g2d.Sprite(new Texture("data/Screens/startScreen/playDWN1.png")));
    public boolean playClicked = false;
    public boolean scoreClicked = false;
    public boolean creditsPending = false;
    public boolean exitClicked = false;
    public boolean levelClicked = false;
    public boolean settingsClicked = false;
    public boolean trophyClicked = false;
    public boolean creditsClicked = false;
    public boolean transitioning = false;

    private TextLabel bestScoreLabel = MenuButtons.bestScoreLabel;

    private SpriteBatch batch;
    private com.badlogic.gdx.graphics.OrthographicCamera camera;
    private CyclingImage currentButton;
    private Stage stage;
    public float scale = 1.0f;
    /**
     * Counts Back presses since the last show. It starts at 1 so that the first press shows the
     * hint.
     */
    private int clickCount = 1;
    private boolean started = false;
    private GameApp game;
    private ScaledImage titleImage;
    private TextLabel titleLabel;
    private CyclingImage playButton, scoresButton, exitButton, settingsButton, trophyButton, creditsButton;
    private List<CyclingImage> buttons;
    private SlidingPanel playTextureButton;

    public MainMenuScreen(GameApp game) {
        super(game);
        this.game = game;
        camera = new com.badlogic.gdx.graphics.OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);

        batch = new SpriteBatch();
        stage = new Stage();

        // Constants.titleImageUsed chooses between the image title and the text title. Only the
        // chosen one is assigned, and both show and the layout call test the same flag.
        if (Constants.titleImageUsed) {
            titleImage = Assets2.titleBox;
        } else {
            titleLabel = MenuButtons.titleLabel;
        }

        playButton = Assets2.playButton.copy();
        scoresButton = Assets2.scoresButton.copy();
        exitButton = Assets2.privacyButton.copy();
        settingsButton = Assets2.settingsButton.copy();
        trophyButton = Assets2.trophyButton.copy();
        creditsButton = Assets2.infoButton.copy();
        buttons = new ArrayList<CyclingImage>();
        buttons.add(settingsButton);
        buttons.add(trophyButton);
        buttons.add(scoresButton);
        buttons.add(creditsButton);
        buttons.add(exitButton);

        // Sizes both drawables from play.png's aspect ratio. For a 400x200 texture the aspect is
        // 2, so a panel width w gives a height of w/2.
        float aspect = playUp.getSprite().getWidth() / playUp.getSprite().getHeight();
        // The width Units returns for 0.3 is used for both states, so the panel keeps its size
        // when pressed.
        float play_w = Units.toScreenWidth(0.3f);
        playUp.setMinWidth(play_w);
        playUp.setMinHeight(play_w / aspect);
        playDown.setMinWidth(play_w);
        playDown.setMinHeight(play_w / aspect);
        playTextureButton = new SlidingPanel(playUp, playDown);

        Layout.layoutMenuItems(Constants.titleImageUsed ? titleImage : titleLabel,
                new SlidingPanel[]{playTextureButton}, buttons);

        settingsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                settingsClicked = true;
                ActorEffects.popIn(settingsButton);
                return true;
            }
        });
        scoresButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scoreClicked = true;
                ActorEffects.popIn(scoresButton);
                return true;
            }
        });
        exitButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitClicked = true;
                ActorEffects.popIn(exitButton);
                return true;
            }
        });
        playTextureButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true here is what makes the stage deliver the matching touchUp to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The native library is loaded before playClicked is set. If System.loadLibrary
                // throws UnsatisfiedLinkError, the flag stays false and no transition starts.
                loadPlayerLibrary();
                playClicked = true;
                ActorEffects.popIn(playTextureButton);
            }
        });
        trophyButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                trophyClicked = true;
                ActorEffects.popIn(trophyButton);
                return true;
            }
        });
        creditsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                creditsClicked = true;
                ActorEffects.popIn(creditsButton);
                return true;
            }
        });

        // Runs after layoutMenuItems, so the positions it gives the small buttons are the final
        // ones.
        Layout.layoutRow(buttons);
    }

    private void loadPlayerLibrary() {
        System.loadLibrary("PlayerExample");
    }

    @Override
    public void show() {
        game.assetLoader.start();
        // Keeps the angle when another screen set angleReset, and otherwise starts the stars at 0.
        // Clearing the flag afterwards makes the next plain show start at 0 again.
        if (!angleReset) {
            angle = 0f;
        }
        angleReset = false;
        clickCount = 1;

        // The play panel is added to the stage here directly and centred before its slide-in reads
        // the show position.
        stage.addActor(playTextureButton);
        playTextureButton.centerPanel();

        ActorEffects.slideInFromLeft(stage, playTextureButton, playTextureButton.getShowPosition());

        if (Constants.titleImageUsed) {
            titleImage.getShowPosition();
            ActorEffects.slideInFromLeft(stage, titleImage, titleImage.getShowPosition());
        } else {
            titleLabel.getShowPosition();
            ActorEffects.slideInFromLeft(stage, titleLabel, titleLabel.getShowPosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideInFromLeft(stage, currentButton, currentButton.getShowPosition());
        }
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        // The first back press shows a hint, any later one exits the app
        if (com.badlogic.gdx.Gdx.input.isKeyJustPressed(Keys.BACK)) {
            // Because show resets clickCount to 1, the first press shows the toast and raises it
            // to 2, and the second press exits.
            if (clickCount >= 2) {
                com.badlogic.gdx.Gdx.app.exit();
            } else {
                GameApp.settings.showExitToast();
            }
            clickCount++;
        }

        FrameUtil.clearScreen();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);

        angle += deltaTime * rotationSpeed;
        // The same wrap as on the other menu screens keeps the shared angle between 0 and 360.
        angle %= 360f;
        if (angle < 0) angle += 360.0f;
        batch.begin();
        ShadowRenderer.renderBackgroundAndStars(batch, angle);

        batch.end();
        stage.act();

        // rendering scene graph
        stage.draw();

        // Transition when ready.
        if (ActorEffects.isStopped(playTextureButton) && playClicked) {
            playClicked = false;
            nextScreen = game.songListScreen;
            transitioning = true;
        }

        if (ActorEffects.isStopped(settingsButton) && settingsClicked) {
            settingsClicked = false;
            nextScreen = game.optionsScreen;
            transitioning = true;
        }
        if (ActorEffects.isStopped(scoresButton) && scoreClicked) {
            // The best score is the highest of three stored entries, each defaulting to 0. For
            // stored values 120, 340 and 90, the value 340 is submitted. No screen change follows.
            Preferences stats = com.badlogic.gdx.Gdx.app.getPreferences("StandartSong");
            int highScore1 = stats.getInteger("0highScore", 0);
            int highScore2 = stats.getInteger("1highScore", 0);
            int highScore3 = stats.getInteger("2highScore", 0);
            int highscore = highScore1;
            if (highScore2 > highscore) highscore = highScore2;
            if (highScore3 > highscore) highscore = highScore3;
            GameApp.settings.submitScore(highscore);

            scoreClicked = false;
        }
        if (ActorEffects.isStopped(trophyButton) && trophyClicked) {
            trophyClicked = false;
            // The trophy button leads to the level select screen.
            nextScreen = game.levelSelectScreen;
            transitioning = true;
        }
        // Exit and credits hand off to platform settings calls and leave this screen shown.
        if (ActorEffects.isStopped(exitButton) && exitClicked) {
            GameApp.settings.onExitPressed();
            exitClicked = false;
        }
        if (ActorEffects.isStopped(creditsButton) && creditsClicked) {
            GameApp.settings.showCredits();
            creditsClicked = false;
        }

        if (transitioning) {
            // Every target except the song list goes through the shared switchScreen helper.
            if (nextScreen != game.songListScreen) {
                TransitionUtil.switchScreen(game, nextScreen, stage);
            } else {

                SlideTransition staticEffect = SlideTransition.obtain(0.25f, 1, true, com.badlogic.gdx.math.Interpolation.smooth);

                // Renders the background and the stage into the game's frame buffer, so the
                // current menu can serve as a still image during the slide.
                game.frameBuffer.begin();

                batch.begin();
                ShadowRenderer.renderBackground(batch);
                batch.end();
                stage.act();
                stage.draw();

                game.frameBuffer.end();
                Texture staticBg = game.frameBuffer.getColorBufferTexture();
                // Nearest filtering samples the captured frame without interpolation.
                staticBg.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

                // nextScreen is cast to BaseScreen here, so game.songListScreen has to be a
                // BaseScreen.
                game.startTransition((BaseScreen) nextScreen, staticEffect, staticBg, batch);

                transitioning = false;
            }
            // Clearing the flag after either branch means the switch call runs only on the frame
            // the target is chosen, unlike the other menu screens, which repeat it on every frame.
            transitioning = false;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        System.out.println("MenuScreen paused");
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Drops any pending transition when the screen is left.
        transitioning = false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        // The two play textures were created by this screen, so it disposes them along with its
        // batch and stage.
        playUp.getSprite().getTexture().dispose();
        playDown.getSprite().getTexture().dispose();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        return stage;
    }

}
