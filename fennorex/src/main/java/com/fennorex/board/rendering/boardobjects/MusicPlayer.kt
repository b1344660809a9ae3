package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.xxmicloxx.NoteBlockAPI.model.RepeatMode
import com.xxmicloxx.NoteBlockAPI.model.Song
import com.xxmicloxx.NoteBlockAPI.songplayer.RadioSongPlayer
import com.xxmicloxx.NoteBlockAPI.utils.NBSDecoder
import java.io.File

/**
 * Plays a song from the songs folder to the viewer (on a global board, to its viewers) while the
 * scene is shown.
 */
class MusicPlayer : BoardObject() {
    var playing = true
        set(value) {
            field = value
            songPlayer?.setPlaying(value)
        }

    private var songName = ""
    private var autoplay = true
    private var repeat = false
    private var song: Song? = null
    private var songPlayer: RadioSongPlayer? = null

    override fun initialize() {
        objectSection.getString("song")?.let { songName = it }
        objectSection.getString("autoplay")?.let { autoplay = it.toBoolean() }
        objectSection.getString("repeat")?.let { repeat = it.toBoolean() }
        val file = File(plugin.dataFolder, "songs/$songName")
        song = if (file.isFile) NBSDecoder.parse(file) else null
        if (song == null) plugin.logger.warning("Could not read the song $songName")
        // Changed while playing: start again with the new values.
        if (songPlayer != null) {
            onSceneExit()
            onSceneEnter()
        }
    }

    override fun onSceneEnter() {
        val song = song ?: return
        songPlayer = RadioSongPlayer(song).also {
            it.setRepeatMode(if (repeat) RepeatMode.ONE else RepeatMode.NO)
            playerData.player?.let { player -> it.addPlayer(player) }
        }
        playing = autoplay
    }

    override fun onSceneExit() {
        songPlayer?.destroy()
        songPlayer = null
        playing = false
    }

    /**
     * Draws nothing; on a global board this adds the board's new viewers to the song.
     */
    override fun isChanged(): Boolean {
        val songPlayer = songPlayer
        if (songPlayer != null && playerData.player == null) {
            // Adding a player twice does nothing.
            boardData.globalViewingPlayers.forEach { songPlayer.addPlayer(it) }
        }
        return false
    }

    override fun getNextFrame(): ByteArray? = null
}
