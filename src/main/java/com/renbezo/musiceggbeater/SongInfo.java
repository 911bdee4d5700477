/*
 * Mutable song record whose natural order is case-sensitive by name alone; a null name makes
 * compareTo throw.
 */
package com.renbezo.musiceggbeater;

public class SongInfo implements Comparable<SongInfo> {
    public String name;
    public String author;
    public String filePath;

    @Override
    public int compareTo(SongInfo other) {
        return name.compareTo(other.name);
    }
}
