package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

/**
 * Runs its functions once, a delay (in ticks) after the scene is entered, unless it is left first.
 */
class DelayedFunctionTimer : BoardObject() {
    private var delay = 20L
    private var task: BukkitTask? = null

    override fun initialize() {
        objectSection.getString("delay")?.let { delay = it.toLong() }
    }

    override fun onSceneEnter() {
        task?.cancel()
        task = Bukkit.getScheduler().runTaskLater(plugin, Runnable {
            if (enabled) functions.values.forEach { it.run(playerData.player) }
        }, delay)
    }

    override fun onSceneExit() {
        task?.cancel()
        task = null
    }

    override fun isChanged(): Boolean = false

    override fun getNextFrame(): ByteArray? = null
}
