/*
 * Reads a command and a console flag from the config section once, then on each run expands the
 * command text for the player and dispatches it either from the console sender or as that player.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.Bukkit
import org.bukkit.entity.Player

/**
 * Runs a command (without the slash) as the player, or as the console.
 */
class CommandFunction : BoardFunction() {
    private var command = ""
    private var console = false

    override fun initialize() {
        command = functionSection.getString("command", "")!!
        console = functionSection.getBoolean("console")
    }

    override fun run(player: Player?) {
        val text = plugin.textProcessor.processText(command, player)
        if (console) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text)
        } else {
            // When console is off and there is no player, nothing runs.
            player?.performCommand(text)
        }
    }
}
