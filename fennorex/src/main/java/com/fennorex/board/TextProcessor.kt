package com.fennorex.board

import com.fennorex.FennoRex
import org.bukkit.entity.Player

/**
 * Fills the placeholders of board text for the viewing player.
 */
class TextProcessor(private val plugin: FennoRex) {

    fun processText(text: String, player: Player?): String {
        val result = if (player != null) text.replace("%player_name%", player.name) else text
        return plugin.textManager.colorMessage(result)
    }
}
