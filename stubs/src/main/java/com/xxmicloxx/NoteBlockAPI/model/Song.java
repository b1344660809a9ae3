// Stands in for NoteBlockAPI's Song: a decoded .nbs file's title and length.
package com.xxmicloxx.NoteBlockAPI.model;

import java.io.File;

public class Song {
    private final String title;
    private final short length;
    private final File path;

    public Song(String title, short length, File path) {
        this.title = title;
        this.length = length;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public short getLength() {
        return length;
    }

    public File getPath() {
        return path;
    }
}
