package com.fennorex.board.rendering.boardobjects

import java.awt.Font
import java.awt.Graphics2D

/**
 * Text in the largest size that fits its box.
 */
class AutoFontSizeTextRenderer : TextRenderer() {

    override fun fontSize(graphics: Graphics2D, font: Font, text: String): Float {
        val metrics = graphics.getFontMetrics(font.deriveFont(height.toFloat()))
        return height * minOf(width.toFloat() / maxOf(1, metrics.stringWidth(text)), height.toFloat() / metrics.height)
    }
}
