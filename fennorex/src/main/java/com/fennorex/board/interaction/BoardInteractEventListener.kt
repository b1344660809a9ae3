package com.fennorex.board.interaction

/**
 * A board object that takes clicks. x and y are the pixel on the board that was clicked.
 * Returns true when the click was taken, which stops it from reaching other objects.
 */
interface BoardInteractEventListener {
    fun registerInteraction(interaction: BoardInteraction, x: Double, y: Double): Boolean
}
