/*
 * Plays the bundled song on the game screen and checks scoring and input through TapInputHandler.
 * boot shows GameApp once for the class. Before each test, a LoadingScreen for the preloaded song
 * at level 1 is shown, and the test waits for a GameScreen whose phase is above 0; after each test
 * its music stops. The helpers repeat the handler's note search from outside. tap, hold and slide
 * find the lowest active, unmissed note whose sprite overlaps a lane rectangle, and tapAtLine
 * picks a tap note near the hit line with no hold or slide at or below it. when reruns a Callable
 * on the GL thread until it returns non-null, so each check-and-touch runs within one frame gap.
 */
package com.renbezo.musiceggbeater;

import com.b.a.settings.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.renbezo.musiceggbeater.desktop.DesktopFileHandler;
import com.renbezo.musiceggbeater.desktop.DesktopNoOpService;
import com.renbezo.musiceggbeater.desktop.DesktopSettings;
import com.renbezo.musiceggbeater.desktop.DesktopSongFolder;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** The game screen from the song's start: GameApp -> LoadingScreen of the preloaded song (medium) -> GameScreen, played through TapInputHandler. */
public class GameplayTest {

    /**
     * Shared by all tests of the class; created once in boot.
     */
    static GameApp game;
    /**
     * The game screen of the current test, set in play.
     */
    GameScreen g;

    @BeforeClass
    public static void boot() throws Exception {
        game = new GameApp(new DesktopSongFolder("none"), new DesktopSettings(), new DesktopFileHandler(), new DesktopNoOpService());
        Desktop.show(game);
        // when waits for non-null, so the false case is mapped to null to keep polling.
        when(() -> game.getScreen() == game.mainMenuScreen ? true : null);
    }

    @Before
    public void play() throws Exception {
        Desktop.call(() -> { game.showScreen(new LoadingScreen(game, null, null, 1, true)); return null; });
        // Waiting for phase above 0 keeps tests from starting before the screen's first phase is
        // over.
        g = when(() -> game.getScreen() instanceof GameScreen && ((GameScreen) game.getScreen()).phase > 0 ? (GameScreen) game.getScreen() : null);
    }

    @After
    public void stop() throws Exception {
        // Stopping the song keeps it from playing on into the next test's screen.
        Desktop.call(() -> { g.music.stop(); return null; });
    }

    static <T> T when(Callable<T> code) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        // Tries every 2 ms for up to 60 s. Each attempt is a separate GL-thread call, so the state
        // can change between attempts but not within one.
        for (T r; ; Thread.sleep(2)) {
            if ((r = Desktop.call(code)) != null) return r;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static boolean in(int c, Sprite s) {
        // A note counts as in a lane when its sprite's bounding box overlaps that lane's rectangle
        // in TapInputHandler.
        return TapInputHandler.lanes[c].overlaps(s.getBoundingRectangle());
    }

    static float y(Object n) {
        // Null maps to 1e9, so "no note" loses every lowest-note comparison. Any object that is
        // not a Tapulos or a Lane is cast to SlidingTapulos.
        return n == null ? 1e9f : n instanceof Tapulos ? ((Tapulos) n).sprite.getY() : n instanceof Lane ? ((Lane) n).upperSprite.getY() : ((SlidingTapulos) n).sprite.getY();
    }

    // the lowest note of each kind that TapInputHandler would take, as it searches them
    Tapulos tap(int c) {
        Tapulos best = null;
        // best starts null (y = 1e9), so the first eligible note always replaces it.
        for (Tapulos n : g.tapulosManager.lanes[c]) if (n.active && !n.missed && in(c, n.sprite) && y(n) < y(best)) best = n;
        return best;
    }

    Lane hold(int c) {
        Lane best = null;
        // Either middle column searches both lanes 1 and 2; the outer columns search only their
        // own lane.
        for (int k : c == 1 || c == 2 ? new int[]{1, 2} : new int[]{c})
            for (Lane n : g.longTapulosManager.lanes[k]) if (n.active && !n.missed && in(k, n.upperSprite) && y(n) < y(best)) best = n;
        return best;
    }

    SlidingTapulos slide() {
        SlidingTapulos best = null;
        for (SlidingTapulos[] lane : g.slidingTapulosManager.lanes)
            for (SlidingTapulos n : lane) if (n.active && !n.missed && in(n.column, n.sprite) && y(n) < y(best)) best = n;
        return best;
    }

    // the next tap note at the hit line that a touch in its lane takes
    Tapulos tapAtLine() {
        for (int c = 0; c < 4; c++) {
            Tapulos n = tap(c);
            // The tap must be within baseMargin + 30 of the bottom, with this column's lowest hold
            // strictly above it and the lowest slide of any lane not below it. This ensures a
            // touch in the lane reaches this tap.
            if (y(n) < LayoutConstants.baseMargin + 30 && y(hold(c)) > y(n) && y(slide()) >= y(n)) return n;
        }
        return null;
    }

    void touch(int c, int pointer) {
        // The x is the lane's centre. The y is the world height baseMargin + 10 turned into touch
        // coordinates, which run downward: with screenHeight 800 and baseMargin 100 it is 690.
        g.inputHandler.touchDown((int) (LayoutConstants.quarterWidth * (c + 0.5f)), (int) (LayoutConstants.screenHeight - LayoutConstants.baseMargin - 10), pointer, 0);
    }

    // taps the next tap note at the line (after seed): checks its lane, the score, combo and rating; returns the accuracy
    float hit(Runnable seed) throws Exception {
        // Finding the note, touching it and checking the counters happen in one GL call, so no
        // frame moves the note or changes the score in between.
        return when(() -> {
            Tapulos n = tapAtLine();
            if (n == null) return null;
            // seed runs after a note is found and before the counters are read, so whatever it
            // sets is the state this hit acts on.
            seed.run();
            int score = GameState.score, combo = GameState.combo, rated = GameState.hitCount;
            float accuracy = GameState.totalAccuracy;
            // The note's centre must lie within half a lane of its lane's centre.
            assertEquals(LayoutConstants.quarterWidth * (n.column + 0.5f), n.sprite.getX() + n.sprite.getWidth() / 2, LayoutConstants.quarterWidth / 2);
            touch(n.column, 0);
            g.inputHandler.touchUp(0, 0, 0, 0);
            accuracy = GameState.totalAccuracy - accuracy;
            assertFalse(n.active);
            assertEquals(combo + 1, GameState.combo);
            assertEquals(rated + 1, GameState.hitCount);
            // The multiplier is read after the hit, so a hit that raises it scores at the new
            // value. For example, with multiplier 2 and accuracy 0.9 the score grows by (int) of
            // 941.4, which is 941.
            assertEquals((int) (score + 523 * GameState.multiplier * accuracy), GameState.score);
            return accuracy;
        });
    }

    @Test
    public void tapNotesScoreAndMisses() throws Exception {
        // A hit made as soon as a note reaches the line is expected to be rated above 0.8
        // accuracy, counted in tapCounts[0], with a combo text of "1".
        assertTrue(hit(() -> { }) > 0.8f);
        assertEquals(1, GameState.tapCounts[0]);
        assertEquals("1", GameState.comboText);

        // The next tap note at the line is left alone until the game marks it missed.
        Tapulos missed = when(() -> tapAtLine());
        int misses = GameState.tapCounts[5];
        float t = when(() -> missed.missed ? g.elapsedTime : null);
        assertEquals(0, GameState.combo);
        assertTrue(GameState.tapCounts[5] > misses);
        Sprite flash = ((Sprite[]) get(g.laneFlashes, "flashSprites"))[missed.column];
        // Once 10 units of elapsedTime pass with no flash, the Callable returns false instead of
        // null. That ends the wait and fails the assertion rather than timing out.
        assertTrue(when(() -> flash.getWidth() > 0 || g.elapsedTime > t + 10 ? flash.getWidth() > 0 : null));
    }

    @Test
    public void holdAndSlideNotes() throws Exception {
        int[] score = {0};
        Lane held = when(() -> {
            for (int c = 0; c < 4; c++) {
                Lane n = hold(c);
                // The same rule as tapAtLine, applied with the roles of tap and hold swapped.
                if (y(n) < LayoutConstants.baseMargin + 30 && y(tap(c)) > y(n) && y(slide()) >= y(n)) {
                    int combo = GameState.combo;
                    score[0] = GameState.score;
                    touch(c, 0);
                    // Pressing on a hold makes it the target and ties pointer 0's lane to that
                    // hold note.
                    assertTrue(n.isTarget && g.inputHandler.pointerActive[c] && g.inputHandler.heldHoldNotes[c] == n);
                    assertEquals(combo + 1, GameState.combo);
                    return n;
                }
            }
            return null;
        });
        // isTarget clears when the hold reaches its tail.
        when(() -> !held.isTarget ? true : null);                             // ended at its tail
        assertFalse(held.visible || Arrays.asList(g.inputHandler.pointerActive).contains(true));
        // More than 5 points are required because a held note scores on each frame, not once.
        assertTrue(GameState.score > score[0] + 5);                        // held, it scored every frame

        SlidingTapulos slid = when(() -> {
            SlidingTapulos n = slide();
            // The slide must be near the line, with no tap or hold in its column at or below it.
            if (y(n) > LayoutConstants.baseMargin + 30 || y(tap(n.column)) <= y(n) || y(hold(n.column)) <= y(n)) return null;
            int combo = GameState.combo;
            score[0] = GameState.score;
            touch(n.column, 1);
            // The drag moves 40 px toward the screen centre: right for columns 0 and 1, left for 2
            // and 3.
            int x = (int) (LayoutConstants.quarterWidth * (n.column + 0.5f)) + (n.column < 2 ? 40 : -40);
            g.inputHandler.touchDragged(x, (int) (LayoutConstants.screenHeight - LayoutConstants.baseMargin - 10), 1);
            g.inputHandler.touchUp(x, 0, 1, 0);
            assertEquals(combo + 1, GameState.combo);
            assertTrue(GameState.score > score[0]);
            return n;
        });
        assertFalse(slid.active);

        // The lowest slide at the line is captured here and then left untouched until it is
        // missed.
        SlidingTapulos missed = when(() -> y(slide()) < LayoutConstants.baseMargin + 30 ? slide() : null);
        int misses = GameState.tapCounts[5];
        when(() -> missed.missed ? true : null);
        assertEquals(0, GameState.combo);
        assertTrue(GameState.tapCounts[5] > misses);
    }

    @Test
    public void multiplierMilestonesFingersProgress() throws Exception {
        float[][] grid = g.scoreManager.grid;
        Finger first = ((Finger[]) get(g.scoreManager, "fingers"))[0];
        float size = first.body.getWidth();
        // hitCount is set one below the rounded-up first grid threshold, so the hit itself reaches
        // it. If grid[0][0] is 10.5, hitCount becomes 10 and the hit makes it 11. Combo 12 becomes
        // 13 with the hit.
        hit(() -> { GameState.combo = 12; GameState.hitCount = (int) Math.ceil(grid[0][0]) - 1; });
        assertEquals(2, GameState.multiplier);
        assertTrue(((SpriteState) get(g.hitManager, "multiplierBadge")).selected);
        assertArrayEquals(new int[]{1, 0, 0, 0, 0}, GameState.fingerStates);
        // The first finger's body grows over the following frames.
        when(() -> first.body.getWidth() > size ? true : null);

        hit(() -> GameState.combo = 24);
        assertEquals(4, GameState.multiplier);
        assertTrue((Boolean) get(g.hud, "showScore"));

        // The last grid threshold brings all five fingers to state 6.
        hit(() -> { GameState.combo = 36; GameState.hitCount = (int) Math.ceil(grid[4][5]) - 1; });
        assertEquals(8, GameState.multiplier);
        assertArrayEquals(new int[]{6, 6, 6, 6, 6}, GameState.fingerStates);

        Sprite bar = (Sprite) get(g.progressBar, "sprite");
        float[] p = Desktop.call(() -> new float[]{bar.getWidth(), g.elapsedTime});
        // The bar's width follows (elapsedTime − 320) / 13800 of the screen width: an elapsedTime
        // of 7220 gives 6900 / 13800, half the screen.
        assertEquals((p[1] - 320) / 13800 * LayoutConstants.screenWidth, p[0], 0.5f);
    }

    @Test
    public void pauseAndResume() throws Exception {
        // A tap note between 60% of the screen height and just below midY, so it is still falling
        // and far from the line.
        Tapulos n = when(() -> {
            for (Tapulos[] lane : g.tapulosManager.lanes)
                for (Tapulos t : lane) if (y(t) < LayoutConstants.midY - 5 && y(t) > LayoutConstants.screenHeight * 0.6f) return t;
            return null;
        });
        for (int way = 0; way < 2; way++) {
            boolean pauseArea = way == 0;
            float before = Desktop.call(() -> {
                // Touch (width − 5, 5) is the top-right corner, since touch y runs downward.
                if (pauseArea) g.inputHandler.touchDown((int) LayoutConstants.screenWidth - 5, 5, 0, 0);
                else game.pause();
                return y(n);
            });
            // While paused for 1.2 s, the note must not move at all (tolerance 0).
            Desktop.frames(1200);
            Desktop.call(() -> {
                assertEquals(1, g.state);
                assertFalse(g.music.isPlaying());
                assertEquals(before, y(n), 0f);
                assertSame(g.pauseScreen.stage, Gdx.input.getInputProcessor());
                // Touching the Resume button must set state back to 0, restart the music and
                // return input to the game's handler.
                g.pauseScreen.stage.touchDown(340, 240, 0, 0);    // Resume
                g.pauseScreen.stage.touchUp(340, 240, 0, 0);
                assertEquals(0, g.state);
                assertTrue(g.music.isPlaying());
                assertSame(g.inputHandler, Gdx.input.getInputProcessor());
                return null;
            });
            Desktop.frames(100);
            // After 100 ms of play, the note has moved down again.
            assertTrue(Desktop.call(() -> y(n)) < before);
        }
    }

    @Test
    public void anotherFingerDragLeavesTheSlide() throws Exception {
        SlidingTapulos slid = when(() -> {
            SlidingTapulos n = slide();
            if (y(n) > LayoutConstants.baseMargin + 30 || y(tap(n.column)) <= y(n) || y(hold(n.column)) <= y(n)) return null;
            int x = (int) (LayoutConstants.quarterWidth * (n.column + 0.5f)), y = (int) (LayoutConstants.screenHeight - LayoutConstants.baseMargin - 10);
            touch(n.column, 1);
            // Pointer 0, which started no slide, drags 100 px away; the slide must stay active and
            // remain the handler's dragged slide.
            g.inputHandler.touchDragged(x + (n.column < 2 ? 100 : -100), y, 0);    // a finger that holds elsewhere
            assertTrue(n.active && g.inputHandler.draggedSlide == n);
            // Pointer 1, which started the slide, then completes it with a 40 px drag.
            g.inputHandler.touchDragged(x + (n.column < 2 ? 40 : -40), y, 1);
            return n;
        });
        assertFalse(slid.active);
    }

    @Test
    public void disposeStopsTheSong() throws Exception {
        // The screen is switched before dispose, then the call checks that disposing stopped the
        // song.
        assertFalse(Desktop.call(() -> { game.showScreen(game.songListScreen); g.dispose(); return g.music.isPlaying(); }));
    }
}
