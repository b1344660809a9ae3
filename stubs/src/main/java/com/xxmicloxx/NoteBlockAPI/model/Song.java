// Stand-in for NoteBlockAPI's Song: a decoded .nbs file's title.
package com.xxmicloxx.NoteBlockAPI.model;

public class Song {
    private final String title;

    public Song(String title) { this.title = title; }

    public String getTitle() { return title; }
}
