// Desktop stand-in for AndroidNoOpService (the Android device's PlatformService).
package com.renbezo.musiceggbeater.desktop;

import com.renbezo.musiceggbeater.PlatformService;

public class DesktopNoOpService implements PlatformService {
}
