// Stand-in for NoteBlockAPI's SongPlayer: plays no notes; its players' clients report when the song starts and stops.
package com.xxmicloxx.NoteBlockAPI.songplayer;

import com.xxmicloxx.NoteBlockAPI.model.RepeatMode;
import com.xxmicloxx.NoteBlockAPI.model.Song;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public abstract class SongPlayer {
    private final Song song;
    private final Set<Player> players = new LinkedHashSet<>();
    private boolean playing;

    protected SongPlayer(Song song) { this.song = song; }

    // No song runs to its end here, so there is nothing to repeat.
    public void setRepeatMode(RepeatMode repeatMode) {}

    public void addPlayer(Player player) {
        if (players.add(player) && playing) report(player, "playing");
    }

    public void setPlaying(boolean playing) {
        if (this.playing == playing) return;
        this.playing = playing;
        for (Player player : players) report(player, playing ? "playing" : "stopped");
    }

    public void destroy() {
        setPlaying(false);
        players.clear();
    }

    private void report(Player player, String state) {
        ((standin.StandInPlayer) player).getClient().print("song " + state + ": " + song.getTitle());
    }
}
