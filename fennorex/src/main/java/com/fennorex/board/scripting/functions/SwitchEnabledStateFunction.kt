/*
 * Flips the enabled flag of a named object in the player's current scene; an unknown name does
 * nothing.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class SwitchEnabledStateFunction : BoardFunction() {
    private var objectName = ""

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
    }

    override fun run(player: Player?) {
        playerBoardData.currentScene.findObject(objectName)?.let { it.enabled = !it.enabled }
    }
}
