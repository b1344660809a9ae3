// Stand-in for CraftBukkit's CraftScheduler: sync tasks run on the host's tick, async ones on a thread pool when due.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {
    private final Host host;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Scheduler async");
        thread.setDaemon(true);
        return thread;
    });

    Scheduler(Host host) { this.host = host; }

    final class Task implements BukkitTask {
        private final int id = ids.getAndIncrement();
        private final Plugin plugin;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;
        private final AtomicInteger running = new AtomicInteger();

        Task(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
            if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
            if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
            this.plugin = plugin;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period == 0 ? 1 : Math.max(period, -1);
            this.nextRun = host.currentTick() + Math.max(delay, 0);
        }

        @Override public int getTaskId() { return id; }
        @Override public boolean isCancelled() { return cancelled; }
        @Override public void cancel() { cancelTask(id); }

        void run() {
            running.incrementAndGet();
            try {
                runnable.run();
            } catch (Throwable t) {
                host.error("Task #" + id + " for " + plugin.getName() + " generated an exception", t);
            } finally {
                running.decrementAndGet();
            }
        }
    }

    private Task add(Task task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        return task;
    }

    // One tick: due sync tasks run here, due async tasks go to the pool
    void heartbeat(long tick) {
        List<Task> due = new ArrayList<>();
        synchronized (tasks) {
            tasks.removeIf(t -> t.cancelled);
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextRun > tick) continue;
                due.add(task);
                if (task.period > 0) task.nextRun = tick + task.period;
                else tasks.remove(task);
            }
        }
        due.sort(Comparator.comparingInt(Task::getTaskId));
        for (Task task : due) {
            if (task.cancelled) continue;
            if (task.sync) task.run();
            else pool.execute(task::run);
        }
    }

    void shutdown() { pool.shutdown(); }

    private Task find(int taskId) {
        synchronized (tasks) {
            return tasks.stream().filter(t -> t.id == taskId).findFirst().orElse(null);
        }
    }

    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }
    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return runTask(plugin, task).getTaskId(); }
    @Override public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }

    @Override
    public void cancelTask(int taskId) {
        synchronized (tasks) {
            Task task = find(taskId);
            if (task != null) task.cancelled = true;
        }
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        synchronized (tasks) {
            for (Task task : tasks) if (task.plugin == plugin) task.cancelled = true;
        }
    }

    @Override
    public boolean isCurrentlyRunning(int taskId) {
        Task task = find(taskId);
        return task != null && task.running.get() > 0;
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return add(new Task(plugin, task, true, 0, -1)); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(new Task(plugin, task, false, 0, -1)); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(new Task(plugin, task, true, delay, -1)); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(new Task(plugin, task, false, delay, -1)); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(new Task(plugin, task, true, delay, period)); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(new Task(plugin, task, false, delay, period)); }
}
