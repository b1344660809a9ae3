package com.fennorex.utility;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task run on the server's main thread every period ticks until cancelled.
 */
public class RepeatableTask {
    private final BukkitTask task;

    public RepeatableTask(Plugin plugin, Runnable runnable, long period) {
        this.task = Bukkit.getScheduler().runTaskTimer(plugin, runnable, 0L, period);
    }

    public void cancel() {
        this.task.cancel();
    }
}
