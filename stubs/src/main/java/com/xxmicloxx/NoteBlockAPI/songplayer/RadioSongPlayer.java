// Stands in for NoteBlockAPI's RadioSongPlayer: a song heard by its players wherever they are.
package com.xxmicloxx.NoteBlockAPI.songplayer;

import com.xxmicloxx.NoteBlockAPI.model.Song;

public class RadioSongPlayer extends SongPlayer {
    public RadioSongPlayer(Song song) {
        super(song);
    }
}
