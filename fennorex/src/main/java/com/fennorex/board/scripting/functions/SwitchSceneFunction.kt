/*
 * On each run, switches the player's board state to the scene named in the config.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class SwitchSceneFunction : BoardFunction() {
    private var scene = ""

    override fun initialize() {
        scene = functionSection.getString("scene", "")!!
    }

    override fun run(player: Player?) {
        playerBoardData.switchScene(scene)
    }
}
