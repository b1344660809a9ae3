// Stand-in for CraftBukkit's CraftScheduler: tasks run on the host's tick when due.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class Scheduler implements BukkitScheduler {
    private final Host host;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    Scheduler(Host host) { this.host = host; }

    // Scheduled as it is made
    final class Task implements BukkitTask {
        private final int id = ids.getAndIncrement();
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        /**
         * Neither the plugin nor the runnable is checked here, unlike CraftScheduler, which throws
         * for a null argument or a disabled plugin.
         */
        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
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

    // One tick: due tasks run here
    void heartbeat(long tick) {
        for (Task task : tasks.stream().filter(t -> t.nextRun <= tick).toList()) {
            if (!tasks.contains(task)) continue; // cancelled meanwhile
            if (task.period > 0) task.nextRun = tick + task.period; else tasks.remove(task);
            task.run();
        }
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(plugin, task, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return new Task(plugin, task, delay, -1); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return new Task(plugin, task, delay, period); }
}
