// Desktop stand-in for the phone's MP3 library (AndroidSongLoader's MediaStore query): the *.mp3 files of one folder,
// sorted by name.
package com.renbezo.musiceggbeater.desktop;

import com.renbezo.musiceggbeater.SongInfo;
import com.renbezo.musiceggbeater.SongSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Author is always "<unknown>", subfolders are not searched, and a missing or unreadable folder
 * gives an empty list.
 */
public class DesktopSongFolder implements SongSource {
    private final File folder;

    public DesktopSongFolder(String folder) {
        this.folder = new File(folder);
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        ArrayList<SongInfo> songs = new ArrayList<SongInfo>();
        File[] files = folder.listFiles();
        if (files == null) return songs;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp3")) {
                SongInfo songInfo = new SongInfo();
                songInfo.name = file.getName();
                songInfo.author = "<unknown>";
                songInfo.filePath = file.getAbsolutePath();
                songs.add(songInfo);
            }
        }
        return songs;
    }
}
