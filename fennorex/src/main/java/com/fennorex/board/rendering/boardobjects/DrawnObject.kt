package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import java.awt.Graphics2D
import java.awt.image.BufferedImage

/**
 * An object drawn with java.awt. Its frame is kept until one of the values it is drawn from
 * changes, then drawn again and reported once as a change.
 */
abstract class DrawnObject : BoardObject() {
    private var drawnFrom: List<Any?>? = null
    private var frame: ByteArray? = null

    /**
     * The values the frame is drawn from.
     */
    protected open fun drawValues(): List<Any?> = listOf(color, width, height)

    protected abstract fun draw(graphics: Graphics2D)

    override fun isChanged(): Boolean {
        val values = drawValues()
        if (values == drawnFrom) return false
        frame = null
        if (width > 0 && height > 0) {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            val graphics = image.createGraphics()
            draw(graphics)
            graphics.dispose()
            frame = plugin.converter.imageToBytes(image, width, height, boardData.renderProperties)
        }
        drawnFrom = values
        return true
    }

    override fun getNextFrame(): ByteArray? {
        isChanged()
        return frame
    }
}
