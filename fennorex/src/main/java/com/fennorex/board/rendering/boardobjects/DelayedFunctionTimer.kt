package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

/**
 * Runs its functions once, a delay (in ticks) after the scene is entered, unless it is left first.
 */
open class DelayedFunctionTimer : BoardObject() {
    protected var delay = 20L
    private var task: BukkitTask? = null

    override fun initialize() {
        objectSection.getString("delay")?.let { delay = it.toLong() }
    }

    override fun onSceneEnter() {
        task?.cancel()
        task = schedule(Runnable {
            if (enabled) functions.values.forEach { it.run(playerData.player) }
        })
    }

    protected open fun schedule(run: Runnable): BukkitTask = Bukkit.getScheduler().runTaskLater(plugin, run, delay)

    override fun onSceneExit() {
        task?.cancel()
        task = null
    }

    override fun isChanged(): Boolean = false

    override fun getNextFrame(): ByteArray? = null
}
