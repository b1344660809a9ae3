/*
 * Reads an object name and x and y amounts once, then on each run scrolls that object in the
 * player's current scene by them when it is a scroll pane. Any other object, or an unknown name,
 * is ignored.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.rendering.boardobjects.ScrollPaneRenderer
import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

/**
 * Moves a named scroll pane by an amount on each axis.
 */
class ScrollChangeFunction : BoardFunction() {
    private var objectName = ""
    private var x = 0
    private var y = 0

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
        x = functionSection.getInt("x")
        y = functionSection.getInt("y")
    }

    override fun run(player: Player?) {
        (playerBoardData.currentScene.findObject(objectName) as? ScrollPaneRenderer)?.scroll(x, y)
    }
}
