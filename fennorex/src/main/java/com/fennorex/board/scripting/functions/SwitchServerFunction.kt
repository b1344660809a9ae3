/*
 * Writes "Connect" and the configured server name as two UTF strings and sends them through the
 * player on the BungeeCord plugin channel, which asks the proxy to move that player. Nothing is
 * sent without a player.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * Sends the player to another server of a BungeeCord network.
 */
class SwitchServerFunction : BoardFunction() {
    private var server = ""

    override fun initialize() {
        server = functionSection.getString("server", "")!!
    }

    override fun run(player: Player?) {
        if (player == null) return
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use {
            it.writeUTF("Connect")
            it.writeUTF(server)
        }
        player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray())
    }
}
