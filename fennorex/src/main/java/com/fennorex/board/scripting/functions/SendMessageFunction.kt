/*
 * Sends the player the configured message after the text processor expands it for them, and sends
 * nothing without a player.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class SendMessageFunction : BoardFunction() {
    private var message = ""

    override fun initialize() {
        message = functionSection.getString("message", "")!!
    }

    override fun run(player: Player?) {
        player?.sendMessage(plugin.textProcessor.processText(message, player))
    }
}
