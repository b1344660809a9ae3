/*
 * Reads an object name and a state once, then sets playing on that object of the current scene.
 * Only gif renderers and music players match; other objects and unknown names are left untouched,
 * and a missing state key means not playing.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.rendering.boardobjects.GifRenderer
import com.fennorex.board.rendering.boardobjects.MusicPlayer
import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

/**
 * Plays or pauses a named gif or music player.
 */
class SetPlaybackStateFunction : BoardFunction() {
    private var objectName = ""
    private var state = false

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
        state = functionSection.getBoolean("state")
    }

    override fun run(player: Player?) {
        when (val boardObject = playerBoardData.currentScene.findObject(objectName)) {
            is GifRenderer -> boardObject.playing = state
            is MusicPlayer -> boardObject.playing = state
        }
    }
}
