// Stand-in for NoteBlockAPI's RadioSongPlayer: a song heard by its players wherever they are.
package com.xxmicloxx.NoteBlockAPI.songplayer;

public class RadioSongPlayer extends SongPlayer {
    public RadioSongPlayer(com.xxmicloxx.NoteBlockAPI.model.Song song) { super(song); }
}
