package com.fennorex.board.rendering.boardobjects

import java.awt.Graphics2D

/**
 * Its box filled with its colour.
 */
class BackgroundRenderer : DrawnObject() {

    override fun initialize() {}

    override fun draw(graphics: Graphics2D) {
        graphics.color = color
        graphics.fillRect(0, 0, width, height)
    }
}
