/*
 * A board object that takes clicks: it tests the click's board pixel against its own box and, on a
 * hit, runs its functions for the clicking player and claims the click. Its corner radius joins
 * the draw values, so changing it redraws the frame.
 */
package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.interaction.BoardInteractEventListener
import com.fennorex.board.interaction.BoardInteraction
import java.awt.Graphics2D

/**
 * A box with rounded corners in its colour that runs its functions when a click lands on it.
 */
class BoardButton : DrawnObject(), BoardInteractEventListener {
    var cornerRadius = 0

    override fun registerInteraction(interaction: BoardInteraction, x: Double, y: Double): Boolean {
        // The edges count as inside, so a click at x = this.x + width still hits.
        if (x < this.x || x > this.x + width || y < this.y || y > this.y + height) return false
        for (function in functions.values) {
            function.run(playerBoardData.interactingPlayer)
        }
        return true
    }

    override fun initialize() {
        objectSection.getString("cornerradius")?.let { cornerRadius = it.toInt() }
    }

    override fun drawValues(): List<Any?> = super.drawValues() + cornerRadius

    override fun draw(graphics: Graphics2D) {
        graphics.color = color
        // fillRoundRect takes arc diameters, hence twice the radius.
        graphics.fillRoundRect(0, 0, width, height, 2 * cornerRadius, 2 * cornerRadius)
    }
}
