package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

/**
 * Runs its functions every interval (in ticks) while the scene is shown.
 */
class RepeatFunctionTimer : BoardObject() {
    private var interval = 20L
    private var task: BukkitTask? = null

    override fun initialize() {
        objectSection.getString("interval")?.let { interval = maxOf(1L, it.toLong()) }
    }

    override fun onSceneEnter() {
        task?.cancel()
        task = Bukkit.getScheduler().runTaskTimer(plugin, Runnable {
            if (enabled) functions.values.forEach { it.run(playerData.player) }
        }, interval, interval)
    }

    override fun onSceneExit() {
        task?.cancel()
        task = null
    }

    override fun isChanged(): Boolean = false

    override fun getNextFrame(): ByteArray? = null
}
