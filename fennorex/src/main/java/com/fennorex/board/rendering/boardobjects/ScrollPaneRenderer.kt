package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.RenderCanvas

/**
 * A window of its width and height over its children, which may reach past it; the window is moved
 * by [scroll].
 */
class ScrollPaneRenderer : BoardObject() {
    private var scrollX = 0
    private var scrollY = 0
    private var scrolled = false

    /**
     * Moves the window by dx and dy pixels, no further than the children reach.
     */
    fun scroll(dx: Int, dy: Int) {
        val maxX = maxOf(0, (children.values.maxOfOrNull { it.x - this.x + it.width } ?: 0) - width)
        val maxY = maxOf(0, (children.values.maxOfOrNull { it.y - this.y + it.height } ?: 0) - height)
        val newX = (scrollX + dx).coerceIn(0, maxX)
        val newY = (scrollY + dy).coerceIn(0, maxY)
        if (newX != scrollX || newY != scrollY) {
            scrollX = newX
            scrollY = newY
            scrolled = true
        }
    }

    override fun initialize() {}

    override fun isChanged(): Boolean {
        if (!scrolled) return false
        scrolled = false
        return true
    }

    /**
     * The children, drawn on a canvas of the window's size at the scrolled place.
     */
    override fun getNextFrame(): ByteArray {
        val canvas = RenderCanvas(width, height, x + scrollX, y + scrollY)
        for (child in children.values) {
            child.renderObject(canvas)
        }
        return canvas.bytes
    }

    // The children are drawn in the frame, not again on the board's canvas.
    override fun renderObject(canvas: RenderCanvas) {
        if (!hasPermission() || !enabled) return
        renderCanvas = canvas
        canvas.drawOnImage(getNextFrame(), this)
    }

    // Clicks in the window reach the children at the scrolled place.
    override fun interact(interaction: BoardInteraction, x: Double, y: Double): Boolean {
        if (!hasPermission() || !enabled || x < this.x || x > this.x + width || y < this.y || y > this.y + height) return false
        return children.values.any { it.interact(interaction, x + scrollX, y + scrollY) }
    }
}
