/*
 * Lists the device's music files as SongInfo objects for the game. It queries MediaStore for the
 * display name, artist and file path of items flagged as music, sorted by title. Only entries
 * whose name ends in ".mp3" are kept. Each call rebuilds the list, and failures yield an empty or
 * partial list.
 */
package com.renbezo.musiceggbeater.android;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renbezo.musiceggbeater.SongInfo;
import com.renbezo.musiceggbeater.SongSource;

import java.util.ArrayList;

public class AndroidSongLoader implements SongSource {

    private AndroidLauncher launcher;

    public AndroidSongLoader(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    private static ArrayList<SongInfo> songs;
    @Override
    public ArrayList<SongInfo> getSongs() {
        // Empty default, returned when the query yields no cursor or throws before any rows are
        // read.
        songs = new ArrayList<SongInfo>();
        String[] proj = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};

        Cursor songCursor = null;
        try {
            String sortOrder = android.provider.MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Column indices 0, 1 and 2 below follow the order of proj: name, artist and path.
            songCursor = launcher.getContentResolver().query(uri, proj, android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0", null, sortOrder);

            if (songCursor != null) {
                songs = new ArrayList<SongInfo>(songCursor.getCount());
                songCursor.moveToFirst();

                while (!songCursor.isAfterLast()) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.name = songCursor.getString(0);
                    // The match is case-sensitive, so a name ending in ".MP3" is skipped. Rows
                    // with a null name are skipped as well.
                    if (songCursor.getString(0) != null && songCursor.getString(0).endsWith(".mp3")) {
                        System.out.println("DISPLAY NAME " + songCursor.getString(0));
                        songInfo.author = songCursor.getString(1);
                        System.out.println("ARTIST  " + songCursor.getString(1));
                        System.out.println("DATA " + songCursor.getString(2));
                        songInfo.filePath = songCursor.getString(2);
                        songs.add(songInfo);
                    }
                    songCursor.moveToNext();
                }

            }

        } catch (Exception e) {
            // The error is only printed; songs still holds any rows added before the failure.
            System.out.println(e);

        } finally {
            // The cursor is closed on every path, including after an exception.
            if (songCursor != null) {
                songCursor.close();
            }
        }
        return songs;

    }
}
