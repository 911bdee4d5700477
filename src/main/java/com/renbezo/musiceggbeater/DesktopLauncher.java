/*
 * Starts one of three ApplicationListener games in a 480x800 LWJGL3 window capped at 60 fps in the
 * foreground, chosen by the first command-line argument. The second argument names the song
 * folder, which only the default GameApp path uses, together with desktop settings, file-handler
 * and no-op service objects. For MainGame, the settings go through the static GameApp.settings
 * field, which is assigned before MainGame is constructed.
 */
package com.renbezo.musiceggbeater;

import com.b.a.settings.GameApp;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.MyGdxGame;
import com.renbezo.musiceggbeater.desktop.DesktopFileHandler;
import com.renbezo.musiceggbeater.desktop.DesktopNoOpService;
import com.renbezo.musiceggbeater.desktop.DesktopSettings;
import com.renbezo.musiceggbeater.desktop.DesktopSongFolder;

import java.io.File;

/**
 * Desktop start. Arguments: [GameApp|MainGame|MyGdxGame] [MP3 folder]; by default GameApp with ~/Music.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        // Any first argument other than exactly "MainGame" or "MyGdxGame", including a typo or
        // different casing, falls through to GameApp.
        String mode = args.length > 0 ? args[0] : "GameApp";
        String songFolder = args.length > 1 ? args[1] : System.getProperty("user.home") + File.separator + "Music";

        ApplicationListener game;
        if (mode.equals("MainGame")) {
            GameApp.settings = new DesktopSettings();
            game = new MainGame();
        } else if (mode.equals("MyGdxGame")) {
            game = new MyGdxGame();
        } else {
            game = new GameApp(new DesktopSongFolder(songFolder), new DesktopSettings(), new DesktopFileHandler(), new DesktopNoOpService());
        }

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Music Egg Beater");
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        // The Lwjgl3Application constructor runs the game loop itself, so main returns only after
        // the window closes.
        new Lwjgl3Application(game, config);
    }
}
