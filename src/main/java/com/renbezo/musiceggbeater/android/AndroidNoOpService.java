/*
 * PlatformService implementation with an empty body, adding no members.
 */
package com.renbezo.musiceggbeater.android;

import com.renbezo.musiceggbeater.PlatformService;

public class AndroidNoOpService implements PlatformService {
}
