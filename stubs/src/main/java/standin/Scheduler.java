// Stand-in for CraftBukkit's CraftScheduler: sync tasks run on the host's tick, async ones on a thread pool when due.
package standin;

import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class Scheduler implements BukkitScheduler {
    private final Host host;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });

    Scheduler(Host host) { this.host = host; }

    // Scheduled as it is made
    final class Task implements BukkitTask {
        private final int id = ids.getAndIncrement();
        private final Plugin plugin;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long nextRun;

        Task(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
            if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
            this.plugin = plugin;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period == 0 ? 1 : Math.max(period, -1);
            this.nextRun = host.currentTick() + Math.max(delay, 0);
            tasks.add(this);
        }

        @Override public void cancel() { tasks.remove(this); }

        void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                host.error("Task #" + id + " for " + plugin.getName() + " generated an exception", t);
            }
        }
    }

    // One tick: due sync tasks run here, due async ones go to the pool
    void heartbeat(long tick) {
        for (Task task : tasks.stream().filter(t -> t.nextRun <= tick).toList()) {
            if (!tasks.contains(task)) continue; // cancelled meanwhile
            if (task.period > 0) task.nextRun = tick + task.period; else tasks.remove(task);
            if (task.sync) task.run(); else pool.execute(task::run);
        }
    }

    void shutdown() { pool.shutdown(); }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(plugin, task, true, 0, -1); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return new Task(plugin, task, false, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return new Task(plugin, task, true, delay, -1); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return new Task(plugin, task, false, delay, -1); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return new Task(plugin, task, true, delay, period); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return new Task(plugin, task, false, delay, period); }
}
