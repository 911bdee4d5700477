// Desktop stand-in for AndroidFileHandler (the Android device's PlatformHandler).
package com.renbezo.musiceggbeater.desktop;

import com.renbezo.musiceggbeater.PlatformHandler;

public class DesktopFileHandler implements PlatformHandler {
}
