/*
 * PlatformHandler for Android that keeps the launcher passed to its constructor.
 */
package com.renbezo.musiceggbeater.android;

import com.renbezo.musiceggbeater.PlatformHandler;

public class AndroidFileHandler implements PlatformHandler {

    private AndroidLauncher launcher;
    public AndroidFileHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

}
