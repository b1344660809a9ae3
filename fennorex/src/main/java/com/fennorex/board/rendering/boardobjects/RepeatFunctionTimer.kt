package com.fennorex.board.rendering.boardobjects

import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

/**
 * Runs its functions every interval (in ticks) while the scene is shown.
 */
class RepeatFunctionTimer : DelayedFunctionTimer() {
    override fun initialize() {
        objectSection.getString("interval")?.let { delay = maxOf(1L, it.toLong()) }
    }

    override fun schedule(run: Runnable): BukkitTask = Bukkit.getScheduler().runTaskTimer(plugin, run, delay, delay)
}
