/*
 * Reads an object name once, then on each run flips playing on that object of the player's current
 * scene when it is a gif renderer or music player. Any other object or unknown name is left as is.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.rendering.boardobjects.GifRenderer
import com.fennorex.board.rendering.boardobjects.MusicPlayer
import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

/**
 * Pauses a named gif or music player that plays, or plays it when paused.
 */
class SwitchPlaybackStateFunction : BoardFunction() {
    private var objectName = ""

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
    }

    override fun run(player: Player?) {
        when (val boardObject = playerBoardData.currentScene.findObject(objectName)) {
            is GifRenderer -> boardObject.playing = !boardObject.playing
            is MusicPlayer -> boardObject.playing = !boardObject.playing
        }
    }
}
