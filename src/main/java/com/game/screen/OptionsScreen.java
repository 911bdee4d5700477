/*
 * Settings screen where a title and a column of toggle buttons slide in from the left over the
 * rotating star background. The sound, Google and music buttons act at once on touch: they advance
 * the button's frame to show the new state and call the matching toggle. The home and info buttons
 * only set a flag, and render acts on it after the pop effect stops. Both home and Back lead to
 * the main menu with angleReset set, so the star rotation carries over. Constants.musicUsed and
 * Constants.adsEnabled decide which buttons appear.
 */
package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Input.Keys;
import com.game.util.ActorEffects;
import com.game.util.Assets2;
import com.game.util.Effects;
import com.game.util.Feedback;
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.MenuButtons;
import com.game.util.StageAnimator;
import com.game.util.TransitionUtil;
import com.soldarex.BaseScreen;

import java.util.ArrayList;
import java.util.List;

public class OptionsScreen extends BaseScreen {

    private Screen nextScreen;


    /**
     * Loop variable for show, kept as a field.
     */
    private CyclingImage button;
    private int speed = 3;
    public boolean homePressed = false;
    public boolean infoPressed = false;
    /**
     * Set when leaving is chosen. It stays true until hide, so switchScreen runs on every frame in
     * between and Back cannot start a second exit.
     */
    public boolean transition = false;

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Stage stage;
    private GameApp game;
    private ScaledImage titleImage;
    private TextLabel titleLabel;
    private CyclingImage homeButton, musicButton, soundButton, googleButton, infoButton;
    private List<CyclingImage> buttons;
    public float scale = 1f;

    public OptionsScreen(final GameApp game) {
        super(game);
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();
        // Constants.settingsImageUsed picks the image title or the text title. show and the layout
        // call check the same flag.
        if (Constants.settingsImageUsed) {
            titleImage = Assets2.settingsBox;
        } else {
            titleLabel = MenuButtons.settingsTitleLabel;
        }
        // Buttons are created here and positioned by the Layout call
        homeButton = Assets2.homeButton.copy();
        musicButton = Assets2.musicButton.copy();
        soundButton = Assets2.soundButton.copy();
        googleButton = Assets2.googleButton.copy();
        infoButton = Assets2.infoButton.copy();

        // List order is the layout and slide-in order: home, optional music, sound, Google, then
        // optional info.
        buttons = new ArrayList<CyclingImage>();

        buttons.add(homeButton);

        if (Constants.musicUsed) {
            buttons.add(musicButton);
        }
        buttons.add(soundButton);
        buttons.add(googleButton);
        if (Constants.adsEnabled) {
            buttons.add(infoButton);
        }
        //lay out the title and the buttons
        Layout.layoutMenuItems((Constants.settingsImageUsed ? titleImage : titleLabel), new TextLabel[]{}, buttons);

        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                homePressed = true;
                ActorEffects.popIn(homeButton);
                return true;
            }
        });
        // Toggles act on touchDown without waiting for the pop, so each touch flips the setting
        // exactly once.
        soundButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(soundButton);
                // nextFrame cycles the button image to match the new setting.
                soundButton.nextFrame();
                Feedback.toggleFeedback();
                return true;
            }
        });
        googleButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(googleButton);
                googleButton.nextFrame();
                GameApp.settings.toggleSetting();
                return true;
            }
        });
        // This listener is attached even when adsEnabled is false. In that case the button is left
        // out of the list that show slides in.
        infoButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                infoPressed = true;
                ActorEffects.popIn(infoButton);
                return true;
            }
        });
        // The music listener is attached only when music is used, matching the list check above.
        if (Constants.musicUsed) {
            musicButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ActorEffects.popIn(musicButton);
                    musicButton.nextFrame();
                    Effects.toggleMusic();
                    return true;
                }
            });
        }
    }

    @Override
    public void show() {

        // slide the title and the menu buttons to their positions
        if (Constants.settingsImageUsed) {
            titleImage.getShowPosition();
            ActorEffects.slideInFromLeft(stage, titleImage, titleImage.getShowPosition());
        } else {
            titleLabel.getShowPosition();
            ActorEffects.slideInFromLeft(stage, titleLabel, titleLabel.getShowPosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            button = buttons.get(i);
            // Each listed button slides in toward the show position that Layout gave it.
            ActorEffects.slideInFromLeft(stage, button, button.getShowPosition());
        }
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        FrameUtil.clearScreen();

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);

        // Advances the star angle shared with MainMenuScreen and wraps it to between 0 and 360.
        MainMenuScreen.angle += deltaTime * speed;
        MainMenuScreen.angle %= 360f;
        if (MainMenuScreen.angle < 0) MainMenuScreen.angle += 360.0f;
        batch.begin();
        ShadowRenderer.renderBackgroundAndStars(batch, MainMenuScreen.angle);
        batch.end();
        stage.act();

        //update rendered scene
        stage.draw();

        // Return to the main menu.
        if (ActorEffects.isStopped(homeButton) && homePressed) {
            // Tells MainMenuScreen.show to keep the current angle.
            MainMenuScreen.angleReset = true;
            homePressed = false;
            nextScreen = game.mainMenuScreen;
            transition = true;
            StageAnimator.animateChildren(stage);
        }
        // Credits open after the pop effect, and this screen stays shown.
        if (ActorEffects.isStopped(infoButton) && infoPressed) {
            GameApp.settings.showCredits();
            infoPressed = false;
        }
        // Back button on main options goes to mainmenu screen
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(Keys.BACK) && !transition) {
            nextScreen = game.mainMenuScreen;
            transition = true;
            MainMenuScreen.angleReset = true;
            StageAnimator.animateChildren(stage);
        }

        if (transition) {
            // nextScreen is always set whenever transition is true, because both branches that set
            // the flag set the target first.
            TransitionUtil.switchScreen(game, nextScreen, stage);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Reset so the next visit can leave again.
        transition = false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        return stage;
    }

}
