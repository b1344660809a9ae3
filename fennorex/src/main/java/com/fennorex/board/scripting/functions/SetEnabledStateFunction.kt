/*
 * Sets a named object of the player's current scene enabled or disabled as configured. A missing
 * state key means false, and an unknown name does nothing.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class SetEnabledStateFunction : BoardFunction() {
    private var objectName = ""
    private var state = false

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
        state = functionSection.getBoolean("state")
    }

    override fun run(player: Player?) {
        playerBoardData.currentScene.findObject(objectName)?.enabled = state
    }
}
