package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.interaction.BoardInteractEventListener
import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.BoardObject

/**
 * Draws nothing; a click in its box runs one of its functions, picked at random.
 */
class RandomFunctionPicker : BoardObject(), BoardInteractEventListener {

    override fun registerInteraction(interaction: BoardInteraction, x: Double, y: Double): Boolean {
        if (x < this.x || x > this.x + width || y < this.y || y > this.y + height) return false
        functions.values.randomOrNull()?.run(playerBoardData.interactingPlayer)
        return true
    }

    override fun initialize() {}

    override fun isChanged(): Boolean = false

    override fun getNextFrame(): ByteArray? = null
}
