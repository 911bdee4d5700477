/*
 * Provides the SongInfo list through getSongs, for a caller to choose a song from.
 */
package com.renbezo.musiceggbeater;

import java.util.ArrayList;

public interface SongSource {
    ArrayList<SongInfo> getSongs();
}
