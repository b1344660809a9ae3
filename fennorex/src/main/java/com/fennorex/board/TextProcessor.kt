package com.fennorex.board

import com.fennorex.FennoRex
import org.bukkit.Bukkit
import org.bukkit.entity.Player

/**
 * Fills the placeholders of board text for the viewing player.
 */
class TextProcessor(private val plugin: FennoRex) {

    fun processText(text: String, player: Player?): String {
        var result = text.replace("%online_players%", Bukkit.getOnlinePlayers().size.toString())
        if (player != null) {
            result = result
                .replace("%player_name%", player.name)
                .replace("%player_displayname%", player.displayName)
                .replace("%player_world%", player.world.name)
        }
        return plugin.textManager.colorMessage(result)
    }
}
