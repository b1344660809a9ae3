package com.fennorex.board.rendering.boardobjects

import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.util.Locale
import org.bukkit.ChatColor

/**
 * One line of text, placeholders filled for the viewer, in a font from the fonts folder, aligned
 * within its width. Without a width of its own it takes its parent's, so it can be centred on it.
 */
open class TextRenderer : DrawnObject() {
    var text = ""
    var alignment = "left"
    var fontSize = 12
    var antiAliasing = false
    private var fontName = ""
    private var ownWidth: Int? = null

    override var width: Int
        get() = ownWidth?.let { (it * scale).toInt() } ?: parent.width
        set(value) {
            ownWidth = value
        }

    override fun initialize() {
        objectSection.getString("text")?.let { text = it }
        objectSection.getString("font")?.let { fontName = it }
        objectSection.getString("fontsize")?.let { fontSize = it.toInt() }
        objectSection.getString("alignment")?.let { alignment = it.lowercase() }
        objectSection.getString("antialiasing")?.let { antiAliasing = it.toBoolean() }
    }

    override fun drawValues(): List<Any?> = super.drawValues() + listOf(text, fontName, fontSize, alignment, antiAliasing)

    /**
     * The size the text is drawn in.
     */
    protected open fun fontSize(graphics: Graphics2D, font: Font, text: String): Float = fontSize.toFloat()

    override fun draw(graphics: Graphics2D) {
        // Colour codes are dropped: the text is drawn in the object's colour.
        val shown = ChatColor.stripColor(plugin.textProcessor.processText(text, playerData.player)) ?: ""
        val fonts = plugin.boardConfigManager.fonts
        val font = fonts.firstOrNull { it.getFontName(Locale.ENGLISH).equals(fontName, true) || it.name.equals(fontName, true) }
            ?: fonts.first()
        graphics.font = font.deriveFont(fontSize(graphics, font, shown))
        if (antiAliasing) {
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        }
        graphics.color = color
        val metrics = graphics.fontMetrics
        val left = when (alignment) {
            "center" -> (width - metrics.stringWidth(shown)) / 2
            "right" -> width - metrics.stringWidth(shown)
            else -> 0
        }
        graphics.drawString(shown, left, metrics.ascent)
    }
}
