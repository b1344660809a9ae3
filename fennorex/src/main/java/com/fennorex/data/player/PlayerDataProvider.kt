/*
 * Keeps one data object per player in a concurrent map keyed by UUID, and creates entries for
 * players who are already online at construction. A lookup creates a missing entry, creating
 * replaces an existing one, and removing an entry exits its scenes on each of its boards.
 */
package com.fennorex.data.player

import com.fennorex.FennoRex
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PlayerDataProvider(private val plugin: FennoRex) {
    private val players = ConcurrentHashMap<UUID, PlayerDataImplementation>()

    init {
        // Players already online when the plugin enables
        for (player in Bukkit.getOnlinePlayers()) createPlayer(player)
    }

    fun getPlayers(): List<PlayerDataImplementation> = ArrayList(players.values)

    fun getPlayer(player: Player): PlayerDataImplementation = players[player.uniqueId] ?: createPlayer(player)

    fun createPlayer(player: Player): PlayerDataImplementation {
        return PlayerDataImplementation(plugin, player).also { players[player.uniqueId] = it }
    }

    fun removePlayer(player: Player) {
        players.remove(player.uniqueId)?.exitScenes()
    }
}
