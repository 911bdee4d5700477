/*
 * Runs the path from the song list to the results screen in the desktop window while reporting an
 * Android application type, so GameApp takes its phone branches. phone() copies the bundled song
 * into a temporary folder under NAME and installs a Gdx.app proxy that answers getType with
 * Android and passes every other call to the real app. clean() restores the real app and deletes
 * the cached maps for levels 0 to 2. Each test builds a fresh GameApp with Phone settings, which
 * record score and rating calls in calls, and waits for the main menu. Screens are driven by
 * tapping actors through their Stage, and private fields are read by reflection.
 */
package com.renbezo.musiceggbeater;

import com.b.a.settings.GameApp;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Json;
import com.game.screen.MainMenuScreen;
import com.renbezo.musiceggbeater.desktop.DesktopFileHandler;
import com.renbezo.musiceggbeater.desktop.DesktopNoOpService;
import com.renbezo.musiceggbeater.desktop.DesktopSettings;
import com.renbezo.musiceggbeater.desktop.DesktopSongFolder;
import com.soldarex.BaseScreen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** From the song list to the results, on the GL thread of the desktop window with the phone's code paths. */
public class SongFlowTest {

    /**
     * The copied song's file name; preference and cache names below are built from it.
     */
    static final String NAME = "SongFlow Test.mp3";
    static File folder;
    static final List<String> calls = new ArrayList<>();

    /** The phone's GameSettings part: records the Google services calls. */
    static class Phone extends DesktopSettings {
        /**
         * Each override records its call as a string, so tests can check which calls happened and
         * in what order.
         */
        public void submitScore(int score) { calls.add("submitScore " + score); }
        public void submitScoreWhenConnected(int score) { calls.add("scores " + score); }
        public void rateApp() { calls.add("rate"); }
    }

    static Application real;

    @BeforeClass
    public static void phone() throws Exception {
        folder = Files.createTempDirectory("songflow").toFile();
        // The copy in a temporary folder is what DesktopSongFolder lists, so later tests find it
        // as a user's song.
        Files.copy(new File("assets/data/StandartSongFolder/Life Is Beautiful.mp3").toPath(), new File(folder, NAME).toPath());
        Desktop.start();
        // the game takes its Android branches, as on a phone
        Desktop.call(() -> {
            real = Gdx.app;
            Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                    (p, m, a) -> m.getName().equals("getType") ? Application.ApplicationType.Android : m.invoke(real, a));
            return null;
        });
    }

    @AfterClass
    public static void clean() throws Exception {
        Thread.sleep(3000);
        Desktop.call(() -> Gdx.app = real);
        // Cache files are named after the song, then "song", the level and "myMusicMap.json", so
        // this removes those for levels 0 to 2.
        for (int i = 0; i < 3; i++) new File(NAME + "song" + i + "myMusicMap.json").delete();
    }

    static <T> T gl(Callable<T> code) throws Exception { return Desktop.call(code); }

    static GameApp start(com.renbezo.musiceggbeater.SongSource songs) throws Exception {
        calls.clear();
        // calls is cleared first, so each test sees only its own calls.
        GameApp game = new GameApp(songs, new Phone(), new DesktopFileHandler(), new DesktopNoOpService());
        Desktop.show(game);
        waitFor(game, MainMenuScreen.class);
        return game;
    }

    static <T> T waitFor(GameApp game, Class<T> type) throws Exception {
        // Polls up to 600 times, 100 ms apart (about 60 s).
        for (int i = 0; i < 600 && !type.isInstance(gl(game::getScreen)); i++) Desktop.frames(100);
        assertTrue(type.getSimpleName(), type.isInstance(gl(game::getScreen)));
        return type.cast(gl(game::getScreen));
    }

    static Stage stage(GameApp game) throws Exception {
        // The current screen's input processor is taken to be its Stage.
        return gl(() -> (Stage) ((BaseScreen) game.getScreen()).getInputProcessor());
    }

    /** A finger's tap on the actor, through the stage. */
    static void tap(Stage stage, Actor actor) throws Exception {
        gl(() -> {
            Vector2 v = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            stage.touchDown((int) v.x, (int) v.y, 0, 0);
            return stage.touchUp((int) v.x, (int) v.y, 0, 0);
        });
    }

    static void key(GameApp game, int keycode) throws Exception {
        Stage stage = stage(game);
        // Only keyDown is sent, which is enough for the screens' back and escape handling checked
        // here.
        gl(() -> stage.keyDown(keycode));
    }

    static List<TextButton> rows(Group group) {
        List<TextButton> rows = new ArrayList<>();
        // Depth-first in child order, so rows come out in the order they were added, including
        // those nested in tables or groups.
        for (Actor a : group.getChildren()) {
            if (a instanceof TextButton) rows.add((TextButton) a);
            else if (a instanceof Group) rows.addAll(rows((Group) a));
        }
        return rows;
    }

    static TextButton row(GameApp game, String text) throws Exception {
        // Returns the first row whose text contains the given text, and fails the test naming it
        // when none does.
        for (TextButton b : rows(stage(game).getRoot())) if (b.getText().toString().contains(text)) return b;
        throw new AssertionError(text);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static SongInfo song(String name) {
        SongInfo s = new SongInfo();
        s.name = name;
        // The path is never opened in the list test; only the name is shown and sorted.
        s.filePath = "/music/" + name;
        return s;
    }

    static Preferences prefs(String name) throws Exception {
        // Clears and flushes the song's preferences, so scores saved by another test cannot leak
        // into this one.
        return gl(() -> { Preferences p = Gdx.app.getPreferences(name); p.clear(); p.flush(); return p; });
    }

    static SongScreen openSong(GameApp game) throws Exception {
        gl(() -> { game.showScreen(game.songListScreen); return null; });
        // Taps the copied song's row in the list, which should open its SongScreen.
        tap(stage(game), row(game, "SongFlow"));
        return waitFor(game, SongScreen.class);
    }

    @Test
    public void songListShowsPreloadedSongThenSortedSongsAndEmptyNote() throws Exception {
        // The source lists "b" before "a"; the screen must put the preloaded song first, then the
        // rest sorted by name.
        GameApp game = start(() -> new ArrayList<>(Arrays.asList(song("b - Two.mp3"), song("a - One.mp3"))));
        gl(() -> { game.showScreen(game.songListScreen); return null; });
        List<TextButton> rows = rows(stage(game).getRoot());
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).getText().toString().contains("Life Is Beautiful"));
        assertTrue(rows.get(1).getText().toString().startsWith("a ") && rows.get(1).getText().toString().endsWith("One.mp3"));
        assertSame(game.assets.trackStyle2, rows.get(1).getStyle());
        assertTrue(rows.get(2).getText().toString().startsWith("b "));
        assertSame(game.assets.trackStyle3, rows.get(2).getStyle());
        key(game, Keys.ESCAPE);
        assertSame(game.mainMenuScreen, gl(game::getScreen));

        // songSource is static, so replacing it with an empty list changes what the same game's
        // list shows on its next visit.
        GameApp.songSource = ArrayList::new;
        gl(() -> { game.showScreen(game.songListScreen); return null; });
        rows = rows(stage(game).getRoot());
        assertEquals(2, rows.size());
        // With no songs found, the list holds the preloaded row and a note about the empty
        // library.
        assertTrue(rows.get(1).getText().toString().startsWith("MP3 library is empty"));
        key(game, Keys.BACK);
        assertSame(game.mainMenuScreen, gl(game::getScreen));
    }

    @Test
    public void songScreenShowsEachDifficultyAndOpensItsLoading() throws Exception {
        Preferences prefs = prefs(NAME);
        // A high score for level 1 and its finger 2 marked earned; levels 0 and 2 stay empty.
        gl(() -> { prefs.putInteger("1highScore", 12345); prefs.putInteger("1finger2", 1); prefs.flush(); return null; });
        GameApp game = start(new DesktopSongFolder(folder.getPath()));
        SongScreen screen = openSong(game);
        String[] scores = get(screen, "scoreTexts");
        // Scores are shown with a thousands separator, and levels without a stored score show 0.
        assertArrayEquals(new String[]{game.assets.highscoreLabel + "0", game.assets.highscoreLabel + "12,345", game.assets.highscoreLabel + "0"}, scores);
        Finger[][] fingers = get(screen, "notes");
        for (int i = 0; i < 3; i++) for (int j = 0; j < 5; j++)
            assertSame(i == 1 && j == 2 ? game.assets.greenFingerTexture : game.assets.redFingerTexture, fingers[i][j].body.getTexture());
        Button[] buttons = get(screen, "buttons");
        assertEquals(3, buttons.length);

        key(game, Keys.BACK);
        waitFor(game, SongListScreen.class);
        screen = openSong(game);
        // The first difficulty button opens loading at level 0 with this song's info and file.
        tap(stage(game), ((Button[]) get(screen, "buttons"))[0]);
        LoadingScreen loading = waitFor(game, LoadingScreen.class);
        assertEquals(0, (int) get(loading, "level"));
        assertEquals(NAME, ((SongInfo) get(loading, "song")).name);
        assertEquals(new File(folder, NAME).getPath(), ((FileHandle) get(loading, "file")).path());
    }

    @Test
    public void loadingAnalysesAPhoneSongOnceAndStartsTheGameWithItsMap() throws Exception {
        Preferences prefs = prefs(NAME);
        // The level-2 cache is removed, so loading must analyse the song and write it again.
        FileHandle cache = gl(() -> Gdx.files.local(NAME + "song2myMusicMap.json"));
        cache.delete();
        GameApp game = start(new DesktopSongFolder(folder.getPath()));
        SongScreen screen = openSong(game);
        tap(stage(game), ((Button[]) get(screen, "buttons"))[2]);
        GameScreen play = waitFor(game, GameScreen.class);
        assertTrue(cache.exists());
        // The cache holds the same map the game screen plays, in pretty-printed JSON.
        assertEquals(cache.readString(), new Json().prettyPrint(play.song));
        assertEquals(new File(folder, NAME).getPath(), play.musicFile.path());
        assertEquals(2, play.levelIndex);
        // Loading also stores the song's length under "lengh" in the song's preferences.
        assertTrue(prefs.getFloat("lengh", 0) > 50);
        Desktop.frames(1000);
        assertTrue(gl(play.music::isPlaying));
    }

    static GameScreen playStandard(GameApp game, int level) throws Exception {
        // Null song and file load the preloaded standard song at the given level.
        gl(() -> { game.showScreen(new LoadingScreen(game, null, null, level, true)); return null; });
        return waitFor(game, GameScreen.class);
    }

    static Stage pause(GameScreen play) throws Exception {
        gl(() -> { play.pause(); return null; });
        // 1.5 s of frames lets the pause screen appear before its stage is returned.
        Desktop.frames(1500);
        return play.pauseScreen.stage;
    }

    @Test
    public void pauseMenuRestartsAndLeaves() throws Exception {
        GameApp game = start(new DesktopSongFolder(folder.getPath()));
        GameScreen play = playStandard(game, 0);
        Stage menu = pause(play);
        // Actor 1 of the pause menu restarts: a new GameScreen playing the same map object.
        tap(menu, menu.getActors().get(1));
        GameScreen restarted = (GameScreen) gl(game::getScreen);
        assertNotSame(play, restarted);
        assertSame(play.song, restarted.song);

        menu = pause(restarted);
        // After a restart, each button must still have exactly one ChangeListener, so listeners
        // are not added again.
        for (Actor button : menu.getActors()) {
            int n = 0;
            for (Object l : button.getListeners()) if (l instanceof ChangeListener) n++;
            assertEquals(1, n);
        }
        // Actor 2 leads to the song list and actor 3 to the main menu.
        tap(menu, menu.getActors().get(2));
        assertSame(game.songListScreen, gl(game::getScreen));

        menu = pause(playStandard(game, 0));
        tap(menu, menu.getActors().get(3));
        assertSame(game.mainMenuScreen, gl(game::getScreen));
    }

    static void press(GameApp game, MusicEggBeaterScreen results, String button) throws Exception {
        tap(stage(game), (Actor) get(results.board, button));
        Desktop.frames(1500);
    }

    @Test
    public void songEndSavesScoresAndTheResultsMenuWorks() throws Exception {
        Preferences prefs = prefs("StandartSong");
        GameApp game = start(new DesktopSongFolder(folder.getPath()));
        GameScreen play = playStandard(game, 1);
        // Waits up to 10 s for the game to leave phase 0 before setting the results.
        for (int i = 0; i < 100 && play.phase == 0; i++) Desktop.frames(100);
        gl(() -> {
            GameState.score = 4321;
            GameState.tapCounts[0] = 7;
            GameState.bestCombo = 17;
            GameState.fingerStates[0] = 6;
            GameState.fingerStates[1] = 6;
            GameState.fingerStates[2] = 2;
            // Music.setPosition takes seconds; jumping to 136 s brings the song to its end, which
            // opens the results.
            play.music.setPosition(136);
            return null;
        });
        MusicEggBeaterScreen results = waitFor(game, MusicEggBeaterScreen.class);
        assertEquals(4321, prefs.getInteger("1highScore", 0));
        // Fingers in state 6 are stored as 1 and all others as 0, so the finger in state 2 is not
        // saved as earned.
        assertEquals(Arrays.asList(1, 1, 0, 0, 0), Arrays.asList(prefs.getInteger("1finger0", 0), prefs.getInteger("1finger1", 0),
                prefs.getInteger("1finger2", 0), prefs.getInteger("1finger3", 0), prefs.getInteger("1finger4", 0)));
        assertTrue(calls.contains("submitScore 4321"));
        assertEquals("7", GameState.tapCountTexts[0]);
        assertEquals("17", GameState.bestComboText);
        assertEquals("4,321", GameState.scoreText);
        assertTrue(get(results, "useAltTitle"));
        // Polls up to 30 s for the title to change to the new-high-score label.
        for (int i = 0; i < 300 && !game.assets.newHighScoreLabel.equals(get(results, "titleText")); i++) Desktop.frames(100);
        assertEquals(game.assets.newHighScoreLabel, get(results, "titleText"));
        Finger[] eggs = get(results, "eggColumns");
        TextureRegion green = GameAssetLoader.greenFinger4ScoreRegion, red = GameAssetLoader.redFinger1ScoreRegion;
        // Finger 0 shows the green scored region and finger 3 the red one, compared by texture
        // coordinates.
        assertTrue(eggs[0].body.getU() == green.getU() && eggs[0].body.getV() == green.getV());
        assertTrue(eggs[3].body.getU() == red.getU() && eggs[3].body.getV() == red.getV());

        press(game, results, "scoresButton");
        press(game, results, "rateButton");
        // The end of the song submitted the score, then the scores button and the rate button
        // added their own calls, in that order.
        assertEquals(Arrays.asList("submitScore 4321", "scores 4321", "rate"), calls);
        press(game, results, "replayButton");
        GameScreen replay = (GameScreen) gl(game::getScreen);
        assertNotSame(play, replay);
        assertSame(play.song, replay.song);

        for (String button : new String[]{"selectSongButton", "homeButton"}) {
            // A results screen is built directly for each button, so both exits are tested from a
            // fresh screen that gets 3 s to appear.
            MusicEggBeaterScreen menu = gl(() -> new MusicEggBeaterScreen(game, play.song, play.musicFile, 1, null, false, true, 0));
            gl(() -> { game.showScreen(menu); return null; });
            Desktop.frames(3000);
            press(game, menu, button);
            assertSame(button.startsWith("home") ? game.mainMenuScreen : game.songListScreen, gl(game::getScreen));
        }
    }

    @Test
    public void demoSongScreenLeavesOnEscape() throws Exception {
        GameApp game = start(new DesktopSongFolder(folder.getPath()));
        // A SongScreen built with no song, shown to check that Escape still returns to the list.
        SongScreen demo = gl(SongScreen::new);
        gl(() -> { game.showScreen(demo); return null; });
        key(game, Keys.ESCAPE);
        waitFor(game, SongListScreen.class);
    }

    @Test
    public void mainGameWithoutAScreenIsDisposed() throws Exception {
        MainGame main = new MainGame();
        gl(() -> { main.create(); main.dispose(); return null; }); // on a phone MainGame sets no screen
    }

    @Test
    public void mainGameGivesItsSongMapAndFileToTheResults() throws Exception {
        MainGame main = new MainGame();
        // The Phone settings are set on GameApp's static field before MainGame creates its
        // screens.
        GameApp.settings = new Phone();
        MenuScreen board = gl(() -> {
            Application phone = Gdx.app;
            // With the real desktop app, MainGame opens a results screen. The proxy is put back in
            // finally, so later tests keep the Android type.
            Gdx.app = real;
            try { main.create(); return ((MusicEggBeaterScreen) main.getScreen()).board; } finally { Gdx.app = phone; }
        });
        // The results board must hold the bundled song's map and file.
        assertNotNull(get(board, "musicMap"));
        assertEquals("Life Is Beautiful.mp3", ((FileHandle) get(board, "musicFile")).name());
    }
}
