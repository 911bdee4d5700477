package com.renbezo.musiceggbeater;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Test helper: one real libGDX desktop window (under xvfb-run) for the whole test JVM; tests run code on its GL thread. */
public final class Desktop {

    /**
     * Only written on the GL thread, inside call. It is null while a listener is being created, so
     * render and resize skip it.
     */
    private static volatile ApplicationListener game;
    /**
     * Guarded by the synchronized start(); it is non-null once a window has been asked for.
     */
    private static CompletableFuture<Void> started;

    private Desktop() {
    }

    /** Starts the window once; from then on its frames render the listener given to {@link #show}. */
    public static synchronized void start() throws Exception {
        if (started != null) return;
        started = new CompletableFuture<>();
        // preferences of its own, so that the player's ~/.prefs stays as it was
        String prefs = Files.createTempDirectory("prefs").toString();
        // The Lwjgl3Application constructor runs the render loop until the window closes, so it
        // needs a thread of its own. The thread is a daemon so that the JVM can exit without
        // closing the window.
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            // A portrait 480×800 window; the fixed tap points in the tests are screen coordinates
            // within it.
            config.setWindowedMode(480, 800);
            config.setForegroundFPS(60);
            config.setPreferencesConfig(prefs, FileType.Absolute);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    // Completes only once the GL context and Gdx.app exist, so postRunnable can be
                    // used after start() returns.
                    started.complete(null);
                }

                @Override
                public void render() {
                    if (game != null) game.render();
                }

                @Override
                public void resize(int width, int height) {
                    if (game != null) game.resize(width, height);
                }
            }, config);
        }, "gdx");
        thread.setDaemon(true);
        thread.start();
        // Waits up to 60 s; a TimeoutException fails the calling test.
        started.get(60, TimeUnit.SECONDS);
    }

    /** Disposes the listener shown before, creates this one on the GL thread and lets the window render it. */
    public static void show(ApplicationListener listener) throws Exception {
        start();
        call(() -> {
            if (game != null) game.dispose();
            // Nulled before create, so if create throws, later frames render nothing instead of
            // the disposed listener.
            game = null;
            listener.create();
            // No resize event follows a create made here, so the current window size is passed on
            // by hand.
            listener.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            game = listener;
            return null;
        });
    }

    /** Runs the code on the GL thread between two frames and returns its result. */
    public static <T> T call(Callable<T> code) throws Exception {
        start();
        CompletableFuture<T> result = new CompletableFuture<>();
        // Runs before the next frame. Any Throwable, failed assertions included, is rethrown by
        // get wrapped in an ExecutionException; after 120 s get throws TimeoutException.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(120, TimeUnit.SECONDS);
    }

    /** Lets the window render for the given time. */
    public static void frames(long millis) throws InterruptedException {
        // The GL thread renders on its own at up to 60 fps, so the number of frames is not exact.
        Thread.sleep(millis);
    }
}
