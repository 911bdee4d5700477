/*
 * Checks the beat analyser and the key recorder inside the shared desktop window. The first test
 * copies a known click track to a temporary file and analyses it with ForInput. It checks that
 * every note time in all four lanes lies near a click. It then deletes the mp3, so the second run
 * can only succeed by reading the JSON cache that the first run wrote. The second test feeds key
 * down/up pairs to MyGdxGame's input processor on the GL thread and counts taps, holds and slides
 * per lane. The third test passes eight made-up peaks straight to the filtering step and counts
 * the notes that survive.
 */
package com.game;

import com.badlogic.audio.samples.part7.Tapulo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.renbezo.musiceggbeater.Desktop;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The beat analyser (ForInput + TapuloAnalyzer) and MyGdxGame, the key recorder. */
public class AnalyserTest {

    /** beat.mp3: 6 bars of 1.8 s from 0.5 s, each 7 clicks 0.2 s apart and a 0.3 s tone after them (times in 1/100 s). */
    private static boolean nearBeat(float time) {
        // Eight positions per bar: the seven clicks at 20-hundredth steps and the tone at k = 7.
        // Each window is centred 4 hundredths after its position and is 4.5 wide either way. For
        // bar 1 and k = 3 the position is 50 + 180 + 60 = 290, so times from 289.5 to 298.5 pass.
        for (int bar = 0; bar < 6; bar++)
            for (int k = 0; k < 8; k++)
                if (Math.abs(time - (50 + 180 * bar + 20 * k) - 4) <= 4.5f) return true;
        return false;
    }

    private static void assertAscending(List<Float> times) {
        // The comparison is strict, so two equal neighbouring times fail the check just as a
        // reversed pair does.
        for (int i = 1; i < times.size(); i++) assertTrue(times + " out of time order", times.get(i - 1) < times.get(i));
    }

    @Test
    public void analysesSongIntoLanesAndReadsItsCacheTheSecondTime() throws Exception {
        // Gdx.files, used below, exists only once the window's application has been created.
        Desktop.start();
        // read from the source tree: Maven filters test resources, which would spoil a copied mp3
        File song = new File(Files.createTempDirectory("analyser").toFile(), "analyser-beat.mp3");
        // The test works on a copy because the copy is deleted later, which leaves the resource
        // file in place.
        Files.copy(new File("src/test/resources/beat.mp3").toPath(), song.toPath());
        FileHandle file = Gdx.files.absolute(song.getPath());
        // The number in the cache name follows the level given to ForInput, here 1.
        FileHandle cache = Gdx.files.local("analyser-beat.mp3song1myMusicMap.json");
        // Deleting any cache left by an earlier run forces this first call to analyse the audio,
        // and makes the exists check below mean something.
        cache.delete();
        try {
            ForInput forInput = new ForInput(1);
            MusicMap map = forInput.createAndWriteMusicMap(file, false);
            // A tolerance of 0.2 accepts a length from 11.4 to 11.8 seconds.
            assertEquals(11.6f, forInput.lengOfMusic, 0.2f);
            assertTrue(cache.exists());
            int holds = 0, slides = 0;
            for (int lane = 0; lane < 4; lane++) {
                List<Float> starts = new ArrayList<>();
                // Holds are checked for order and beat by their start times only.
                for (LongTapulosInfo hold : forInput.arrayOfTimeListsLongTapulos.get(lane)) starts.add(hold.startTime);
                assertAscending(forInput.arrayOfTimeLists.get(lane));
                assertAscending(starts);
                assertAscending(forInput.arrayOfTimeListsSlidingTapulos.get(lane));
                // After the order checks, the same list gathers every kind of note in the lane for
                // the emptiness and beat checks.
                starts.addAll(forInput.arrayOfTimeLists.get(lane));
                starts.addAll(forInput.arrayOfTimeListsSlidingTapulos.get(lane));
                assertFalse("lane " + lane + " empty", starts.isEmpty());
                for (float time : starts) assertTrue(time + " off the beat", nearBeat(time));
                holds += forInput.arrayOfTimeListsLongTapulos.get(lane).size();
                slides += forInput.arrayOfTimeListsSlidingTapulos.get(lane).size();
            }
            // Across all lanes the analyser must have made at least one hold and at least one
            // slide.
            assertTrue(holds > 0 && slides > 0);

            // the second run must read the map back from the cache: the mp3 is gone
            assertTrue(song.delete());
            MusicMap cached = new ForInput(1).createAndWriteMusicMap(file, false);
            // Comparing the serialised forms requires every field written to JSON to match between
            // the analysed map and the cached one.
            assertEquals(new Json().toJson(map), new Json().toJson(cached));
        } finally {
            // Cleanup in finally keeps a failed run from leaving a cache that would satisfy the
            // next one. The directory delete only works once the mp3 inside it is gone.
            cache.delete();
            song.delete();
            song.getParentFile().delete();
        }
    }

    @Test
    public void keyRecorderRecordsTapsHoldsAndSlidesPerLane() throws Exception {
        MyGdxGame game = new MyGdxGame();
        Desktop.show(game);
        // Polls up to 100 times, 50 ms apart (about 5 s), because playback may begin some frames
        // after create.
        for (int i = 0; i < 100 && !Desktop.call(() -> game.music.isPlaying()); i++) Desktop.frames(50);
        assertTrue(Desktop.call(() -> game.music.isPlaying()));
        InputProcessor keys = Desktop.call(() -> Gdx.input.getInputProcessor());
        // The expected matrix below implies these outcomes: E and U give taps in lanes 0 and 2,
        // and R and I, held 800 ms, give holds in lanes 1 and 3. The five remaining short presses
        // give slides spread 1, 1, 1, 2 over the lanes.
        int[] pressed = {Keys.E, Keys.R, Keys.U, Keys.I, Keys.W, Keys.T, Keys.Y, Keys.O, Keys.P};
        int[] heldMs = {30, 800, 30, 800, 30, 30, 30, 30, 30};
        for (int i = 0; i < pressed.length; i++) {
            int key = pressed[i];
            // Each press is posted to the GL thread so it falls between frames, and the sleep in
            // between lets the recorder's timer advance.
            Desktop.call(() -> keys.keyDown(key));
            Desktop.frames(heldMs[i]);
            Desktop.call(() -> keys.keyUp(key));
        }
        ForInput recorded = game.inputProcessor;
        // Rows are note kinds (0 taps, 1 holds, 2 slides); columns are the lanes.
        int[][] sizes = new int[3][4];
        for (int lane = 0; lane < 4; lane++) {
            sizes[0][lane] = recorded.arrayOfTimeLists.get(lane).size();
            sizes[1][lane] = recorded.arrayOfTimeListsLongTapulos.get(lane).size();
            sizes[2][lane] = recorded.arrayOfTimeListsSlidingTapulos.get(lane).size();
        }
        assertArrayEquals(new int[][]{{1, 0, 1, 0}, {0, 1, 0, 1}, {1, 1, 1, 2}}, sizes);
        float tap = recorded.arrayOfTimeLists.get(0).get(0);
        LongTapulosInfo hold = recorded.arrayOfTimeListsLongTapulos.get(1).get(0);
        // The tap came from the first key, so it starts before the hold. The hold was pressed for
        // 800 ms, which is 80 hundredths, and the check asks only for 50 to allow for frame
        // timing.
        assertTrue(tap > 0 && tap < hold.startTime && hold.timeSize >= 50);
        // The lane 3 slide came from a key pressed after R, so it must start after the hold.
        assertTrue(recorded.arrayOfTimeListsSlidingTapulos.get(3).get(0) > hold.startTime);

        // skip ahead to 30 s of music: the recorder prints its tap lists once
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // An autoflushing stream puts everything the recorder prints into the buffer before it is
        // read.
        System.setOut(new PrintStream(printed, true));
        try {
            // 2990 hundredths is just under 30 s, so the print falls within the next 500 ms of
            // frames.
            Desktop.call(() -> game.timer = 2990);
            Desktop.frames(500);
        } finally {
            System.setOut(out);
            // Stdout is restored and the song stopped even when waiting fails, so later tests
            // print normally and run in silence.
            Desktop.call(() -> { game.music.stop(); return null; });
        }
        // The output must contain lane 0's tap times in Arrays.toString format.
        assertTrue(printed.toString().contains(Arrays.toString(recorded.arrayOfTimeLists.get(0).toArray())));
        // Splitting on the marker gives one more piece than the marker's occurrences, so exactly
        // one print over many frames gives 2 pieces.
        assertEquals(1, printed.toString().split("betweee").length - 1);
    }

    @Test
    public void sparseSongAtHardestLevelLeavesSecondSelectionEmpty() {
        // Level 2 is the hardest level, as the test name says.
        ForInput forInput = new ForInput(2);
        List<Tapulo> peaks = new ArrayList<>();
        // Peaks fall at 100, 250, … 1150, with second values cycling 1, 2, 3, 1, 2, 3, 1, 2.
        for (int i = 0; i < 8; i++) peaks.add(new Tapulo(100 + 150 * i, 1 + i % 3));
        // Calls the filtering step directly, so no audio is decoded.
        forInput.beginingFiltrationsFromDelitingInStartAndInTheEnd(peaks);
        int notes = 0;
        for (int lane = 0; lane < 4; lane++)
            notes += forInput.arrayOfTimeLists.get(lane).size() + forInput.arrayOfTimeListsLongTapulos.get(lane).size()
                    + forInput.arrayOfTimeListsSlidingTapulos.get(lane).size();
        // Seven of the eight peaks become notes of some kind.
        assertEquals(7, notes);
    }
}
