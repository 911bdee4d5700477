/*
 * Drives GameApp's logo, main menu, options and level select screens in the shared desktop window.
 * start() wraps Gdx.app in a proxy that records every two-argument log message and turns exit()
 * into a logged "exit". Awaited log lines and exits can then be checked with waitLogged while the
 * window keeps running. Buttons are pressed by reading the screen's private stage and button
 * fields by reflection, then sending touchDown and touchUp at the button's centre. The Back key is
 * faked by writing libGDX's private key-state arrays. Every wait polls on the GL thread every 100
 * ms for up to 30 s and reports the log on timeout.
 */
package com.game;

import com.b.a.settings.GameApp;
import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.core.actor.TextLabel;
import com.game.core.config.Units;
import com.game.screen.LogoScreen;
import com.game.util.Assets;
import com.game.util.GamePreferences;
import com.game.util.TransitionUtil;
import com.renbezo.musiceggbeater.Desktop;
import com.renbezo.musiceggbeater.SongListScreen;
import com.renbezo.musiceggbeater.desktop.DesktopFileHandler;
import com.renbezo.musiceggbeater.desktop.DesktopNoOpService;
import com.renbezo.musiceggbeater.desktop.DesktopSettings;
import com.renbezo.musiceggbeater.desktop.DesktopSongFolder;
import com.soldarex.SlideTransition;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;

/** Logo, main menu, options and level select, run from the game's start in the desktop window. */
public class MenusTest {
    /** What the desktop settings stand-in logs, and "exit" for each Gdx.app.exit() (caught so the window stays). */
    static final List<String> logged = new CopyOnWriteArrayList<>();
    /**
     * Set by start() and read by the waits and taps of the running test.
     */
    static GameApp game;

    /**
     * getDeclaredField sees only fields declared on the object's own class, so inherited fields
     * cannot be read this way.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is evaluated on the GL thread, then 100 ms pass before the next try. The
        // failure message carries the log so a timeout shows what did happen.
        for (long end = System.currentTimeMillis() + 30000; !Desktop.call(done); Desktop.frames(100))
            assertTrue("timed out " + logged, System.currentTimeMillis() < end);
    }

    static void waitScreen(Object screen) throws Exception {
        // A screen counts as ready only when it is current, has set an input processor, and all
        // its stage's children report ready to TransitionUtil. The processor is assumed to be a
        // Stage.
        waitFor(() -> game.getScreen() == screen && Gdx.input.getInputProcessor() != null
                && TransitionUtil.areAllChildrenReady((Stage) Gdx.input.getInputProcessor()));
    }

    static void waitLogged(String line) throws Exception {
        waitFor(() -> logged.contains(line));
    }

    /** A finger tap on the screen's button, through its Stage. */
    static void tap(Object screen, String button) throws Exception {
        Desktop.call(() -> {
            Stage stage = (Stage) field(screen, "stage");
            Actor a = (Actor) field(screen, button);
            // Takes the actor's centre from local to stage to screen coordinates, because
            // Stage.touchDown expects screen coordinates with y running down.
            Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
            // A down followed by an up at the same point is what a click listener needs to fire.
            // The result of touchUp is returned only because call needs a value.
            stage.touchDown((int) p.x, (int) p.y, 0, 0);
            return stage.touchUp((int) p.x, (int) p.y, 0, 0);
        });
    }

    static void setBack(boolean down) throws Exception {
        Desktop.call(() -> {
            // Both arrays are set so that isKeyPressed and isKeyJustPressed report Back while the
            // screens poll input during their frames.
            for (String name : new String[]{"pressedKeys", "justPressedKeys"}) {
                Field f = AbstractInput.class.getDeclaredField(name);
                f.setAccessible(true);
                ((boolean[]) f.get(Gdx.input))[Input.Keys.BACK] = down;
            }
            // keyJustPressed is the single flag libGDX checks before looking into justPressedKeys.
            Field f = AbstractInput.class.getDeclaredField("keyJustPressed");
            f.setAccessible(true);
            f.setBoolean(Gdx.input, down);
            return null;
        });
    }

    /** The phone's Back key: pressed for a few frames, then released. */
    static void back() throws Exception {
        // Held for 300 ms, about 18 frames at the window's 60 fps.
        setBack(true);
        Desktop.frames(300);
        setBack(false);
    }

    static int frame(Object button) throws Exception {
        // The private index is the frame the toggle button shows: with sound off it is 1 and with
        // music on it is 0, as checked in the options test.
        Field f = button.getClass().getDeclaredField("index");
        f.setAccessible(true);
        return f.getInt(button);
    }

    /** Starts the game as the desktop launcher does; returns on the logo screen. */
    static void start() throws Exception {
        Desktop.start();
        Desktop.call(() -> {
            Application app = Gdx.app;
            // Wraps Gdx.app only once per JVM, so later tests reuse the first proxy, which logs
            // into the same list.
            if (!Proxy.isProxyClass(app.getClass()))
                Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                        (proxy, m, args) -> {
                            // Only log(tag, message) is recorded; the three-argument form with an
                            // exception is passed on but not logged.
                            if (m.getName().equals("log") && args.length == 2) logged.add((String) args[1]);
                            // Every call except exit goes to the real application; exit is logged
                            // and swallowed so the window stays open.
                            if (!m.getName().equals("exit")) return m.invoke(app, args);
                            logged.add("exit");
                            return null;
                        });
            // Clearing after the wrap drops anything logged by earlier tests.
            logged.clear();
            return null;
        });
        game = new GameApp(new DesktopSongFolder("."), new DesktopSettings(), new DesktopFileHandler(), new DesktopNoOpService());
        Desktop.show(game);
    }

    static Object startToMenu() throws Exception {
        start();
        // The logo screen creates mainMenuScreen later, so it must exist before waitScreen can
        // compare against it.
        waitFor(() -> game.mainMenuScreen != null);
        waitScreen(game.mainMenuScreen);
        return game.mainMenuScreen;
    }

    static Preferences prefs(String name) throws Exception {
        // Preferences need the application to exist; Desktop.start points them at a temporary
        // folder.
        Desktop.start();
        return Desktop.call(() -> Gdx.app.getPreferences(name));
    }

    @Test
    public void logoLoadsMenuAssetsPulsesThenShowsMainMenu() throws Exception {
        start();
        // Right after show, the logo screen is current and its image still has its pulse actions
        // running.
        assertTrue(Desktop.call(() -> game.getScreen() instanceof LogoScreen
                && ((Actor) field(game.getScreen(), "logoImage")).hasActions()));
        waitFor(() -> game.mainMenuScreen != null && game.getScreen() == game.mainMenuScreen);
        assertTrue(Assets.assetManager.isLoaded("images/UI/settings.png"));
        assertTrue(Assets.assetManager.isLoaded("sounds/click.wav"));
        assertSame(game.mainMenuScreen.getInputProcessor(), Gdx.input.getInputProcessor());
    }

    @Test
    public void mainMenuButtonsAndBackKey() throws Exception {
        Preferences best = prefs("StandartSong");
        // High scores 3, 9 and 4 for levels 0 to 2; the scores button must submit the largest, 9.
        best.putInteger("0highScore", 3).putInteger("1highScore", 9).putInteger("2highScore", 4).flush();
        Object menu = startToMenu();
        tap(menu, "scoresButton");
        waitLogged("submitScore 9");
        tap(menu, "creditsButton");
        waitLogged("showCredits");
        tap(menu, "exitButton");
        waitLogged("exit");

        // Clearing drops the "exit" from the exit button, so the assertFalse and the wait below
        // see only what the Back key causes.
        logged.clear();
        // A first Back only shows the warning; a second one asks to exit.
        back();
        waitLogged("Press back again to exit");
        assertFalse(logged.contains("exit"));
        back();
        waitLogged("exit");

        tap(menu, "settingsButton");
        waitScreen(game.optionsScreen);
        // Returns by calling showScreen directly; the options and level select home buttons are
        // tested separately.
        Desktop.call(() -> { game.showScreen(game.mainMenuScreen); return null; });
        waitScreen(menu);
        tap(menu, "trophyButton");
        waitScreen(game.levelSelectScreen);
        Desktop.call(() -> { game.showScreen(game.mainMenuScreen); return null; });
        waitScreen(menu);
        tap(menu, "playTextureButton");
        waitScreen(game.songListScreen);
        assertTrue(game.getScreen() instanceof SongListScreen);
    }

    @Test
    public void optionsTogglesAndButtons() throws Exception {
        // Stored before the game starts: sound off, music on.
        prefs("sound").putBoolean("status", false).flush();
        prefs("music").putBoolean("status", true).flush();
        Object menu = startToMenu();
        tap(menu, "settingsButton");
        waitScreen(game.optionsScreen);
        Object options = game.optionsScreen, music = field(options, "musicButton"), sound = field(options, "soundButton");
        assertEquals(1, frame(sound));
        assertEquals(0, frame(music));

        // Each tap flips the stored preference and the button's frame.
        tap(options, "soundButton");
        tap(options, "musicButton");
        assertTrue(GamePreferences.isSoundEnabled());
        assertFalse(GamePreferences.isMusicEnabled());
        assertEquals(0, frame(sound));
        assertEquals(1, frame(music));
        tap(options, "musicButton");
        assertTrue(GamePreferences.isMusicEnabled());

        tap(options, "googleButton");
        waitLogged("toggleSetting");
        tap(options, "infoButton");
        waitLogged("showCredits");
        Desktop.frames(1000);
        tap(options, "homeButton");
        waitScreen(menu);
        tap(menu, "settingsButton");
        waitScreen(options);
        // Back on the options screen returns to the main menu.
        back();
        waitScreen(menu);
    }

    @Test
    public void levelSelectBackButtonAndKey() throws Exception {
        Object menu = startToMenu();
        tap(menu, "trophyButton");
        waitScreen(game.levelSelectScreen);
        tap(game.levelSelectScreen, "homeButton");
        waitScreen(menu);
        Desktop.frames(1000);
        tap(menu, "trophyButton");
        waitScreen(game.levelSelectScreen);
        back();
        waitScreen(menu);
    }

    @Test
    public void labelTextIsCentredAndSlideInEndsInPlace() throws Exception {
        start();
        float[] x = new float[2];
        Desktop.call(() -> {
            BitmapFont font = new BitmapFont();
            TextLabel label = new TextLabel(font, "MUSIC EGG BEATER");
            label.setPositionPercent(0.5f, 0.5f);
            // This is zero when the label's x plus half the text width equals
            // Units.toScreenWidth(0.5f). If that value is 240 and the text is 200 wide, x must be
            // 140: 140 + 100 − 240 = 0.
            x[0] = label.getX() + new GlyphLayout(font, "MUSIC EGG BEATER").width / 2 - Units.toScreenWidth(0.5f);
            Texture frame = new Texture(8, 8, Pixmap.Format.RGB888);
            // The overridden draw records the x at which the transition draws, rendered with a
            // final argument of 1. The test expects 0 there, meaning the slide-in has ended in
            // place.
            SlideTransition.obtain(1, 1, false, null).render(new SpriteBatch() {
                @Override
                public void draw(Texture t, float x0, float y, float ox, float oy, float w, float h, float sx, float sy,
                                 float r, int srcX, int srcY, int srcW, int srcH, boolean fx, boolean fy) { x[1] = x0; }
            }, frame, frame, 1);
            return null;
        });
        // Up to one pixel off centre is allowed for rounding of the layout.
        assertEquals(0, x[0], 1);
        assertEquals(0, x[1], 0.01);
    }
}
