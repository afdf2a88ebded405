/*
 * Records the tasks of one stream and turns them into stats on each scheduler tick. recordEvent
 * and recordDrop append tasks to the queue under its lock. The scheduler's worker calls
 * collectStats on each tick; it sums the tasks in the window, writes values to the shared
 * ScoreList, moves skipLevel one step within the tier bounds and trims old tasks. recordEvent also
 * interrupts the worker to cut a long back-off short.
 */
package scan.perfmon;

import app.scan.scores.ScoreList;
import java.util.Locale;

/**
 * Per-stream monitor registered with the scheduler. Tracks task timings between ticks.
 */
public class StreamMonitor {
    // ------------------------------------------
    //  Operation state
    // ------------------------------------------

    public String name;
    public final TaskQueue taskQueue = new TaskQueue();
    public Scheduler.StreamType streamType;

    public boolean prioritized;
    public Scheduler.Priority priority;
    public int priorityIndex;

    // --- metrics feedback
    public int skipLevel;
    public int pendingCount;
    public int lastTick;
    /**
     * Holds one entry per Priority and is indexed by ordinal, so the order must follow the enum:
     * Realtime, High, Medium, Low, NonScheduled, FixedRate_10fps. With minSkip and maxSkip both 0,
     * as for NonScheduled, skipLevel stays at 0.
     */
    public final static Tier2 TIERS[] = {
            new Tier2(0, 0, 1.2f),
            new Tier2(1, 4, 0.8f),
            new Tier2(2, 6, 0.75f),
            new Tier2(3, 8, 0.4f),
            new Tier2(0, 0, 0.0f),
            new Tier2(2, 2, 1.0f)
    };

    // ------------------------------------------
    //  Monitors and Metrics
    // ------------------------------------------

    public ScoreList metrics;
    public int readMetric, schedulerDropMetric, perfDropMetric, perfRateMetric, perfTargetMetric, skipRateMetric;

    public Scheduler scheduler;

    public StreamMonitor(String streamName, Scheduler.StreamType streamType, boolean usefps, Scheduler.Priority priority, ScoreList metrics) {
        // Because of this check, a Priority added without a tier fails at construction instead of
        // indexing past TIERS later.
        if (TIERS.length != Scheduler.Priority.values().length) {
            throw new AssertionError("Mismatched array");
        }
        // --- attributes
        this.name = streamName;
        this.streamType = streamType;
        this.prioritized = usefps;
        this.priority = priority;
        priorityIndex = priority.ordinal();
        // skipLevel starts at the lowest level its tier allows.
        skipLevel = TIERS[priorityIndex].minSkip;

        // --- metrics
        this.metrics = metrics;

        // Each monitor adds six labelled entries to the shared ScoreList; collectStats uses the
        // returned indices to set their values on every tick.
        readMetric = this.metrics.addEntry(this.name + " Read");
        schedulerDropMetric =this.metrics.addEntry(this.name + " Dropped - scheduler");
        perfDropMetric  = this.metrics.addEntry(this.name + " Dropped - perf");
        perfRateMetric = this.metrics.addEntry(this.name + " Perf Rate");
        perfTargetMetric = this.metrics.addEntry(this.name + " Perf Target");
        skipRateMetric = this.metrics.addEntry(this.name + " Skip Rate");

        scheduler = Scheduler.getInstance();
    }

    /**
     * Completes a task whose elapsed field holds its start time and queues it.
     *
     * @param task
     * @return elapsed time (ms)
     */
    public long recordEvent(Task task) {
        // Expects a task built with the two-argument constructor, where elapsed holds its creation
        // time. Subtracting that time from now gives the duration: created at 1000 and recorded at
        // 1040 gives 40 ms. startTime becomes the completion time, which the window checks compare
        // against.
        task.startTime = System.currentTimeMillis();
        task.elapsed = task.startTime - task.elapsed;
        synchronized (taskQueue.lock) {
            taskQueue.tasks.add(task);
        }

        // --- schedule asap
        if (scheduler.backoffIndex != 0) {
            // The worker is copied into a local before the null check because unregister can set
            // the field to null. The worker only sleeps longer than one second when backoffIndex
            // is not 0; an interrupted sleep resets it to the shortest period.
            Thread worker = scheduler.worker;
            if (worker != null) {
                worker.interrupt();
            }
        }

        return task.elapsed;
    }

    /**
     * Sums the tasks of the last {@code duration} milliseconds, adjusts the
     * skip level and drops older tasks.
     */
    public PerfStats collectStats(long duration) {
        PerfStats stats = new PerfStats();
        StringBuilder builder = new StringBuilder();
        String summary;

        synchronized (taskQueue.lock) {
            long timestamp = System.currentTimeMillis();
            // The window starts at the later of now minus duration and the first queued task's
            // startTime, so duration covers only the period with data. For example, a duration of
            // 1000 with the first task 300 ms old gives a 300 ms window.
            long windowStart = Math.max(
                    timestamp - duration,
                    (!taskQueue.tasks.isEmpty()) ? taskQueue.tasks.get(0).startTime : 0L);
            int columns = 0;

            for (Task task : taskQueue.tasks) {
                if (task.startTime >= windowStart) {
                    long value;
                    // value -1 marks kinds that are left out of the summary. A read writes its
                    // elapsed time and a drop writes 0, each followed by the task size; columns
                    // counts these entries.
                    switch (task.kind) {
                        case Buffering:
                            stats.bufferingTime += task.elapsed;
                            value = -1L;
                            break;
                        case Waiting:
                            stats.waitingTime += task.elapsed;
                            value = -1L;
                            break;
                        case Reading:
                            value = task.elapsed;
                            stats.readTime += value;
                            stats.readCount++;
                            columns++;
                            break;
                        case Dropped_Scheduler:
                            stats.schedulerDropCount++;
                            columns++;
                            value = 0L;
                            break;
                        case Dropped_Perf:
                            stats.perfDropCount++;
                            columns++;
                            value = 0L;
                            break;
                        default:
                            value = -1L;
                            break;
                    }
                    if (value != -1L) {
                        if (builder.length() != 0) {
                            builder.append(", ");
                        }
                        builder.append(value);
                        builder.append(", ");
                        builder.append(task.size);
                    }
                    // Weight sums the size of every task in the window, including buffering,
                    // waiting and dropped tasks.
                    stats.weight += task.size;
                }
            }

            // --- pad to a fixed column count
            for (; columns < 30; columns++) {
                // Adds two empty fields for each entry below 30 so that short summaries keep the
                // same field count; past 30 entries no padding is added.
                builder.append(",,");
            }
            stats.duration = timestamp - windowStart;
            // The summary ends with the read time, buffering time, weight and covered duration.
            summary = stats.summary = builder.append(", ").append(stats.readTime).append(", ")
                    .append(stats.bufferingTime).append(", ").append(stats.weight)
                    .append(", ").append(stats.duration).toString();
        }

        // The tier is chosen by priority ordinal, which matches the constructor's check.
        Tier2 tier = TIERS[priorityIndex];
        int maxSkip = tier.maxSkip;
        int minSkip = tier.minSkip;
        float targetPerf = tier.targetRate;

        // --- diagnostics
        if (streamType != Scheduler.StreamType.Audio) {
            // The average and the skipLevel appended here are values from before this tick's
            // adjustment below.
            if (stats.readCount != 0) {
                float avg = stats.averageReadTime();
                stats.summary = String.format(Locale.US, "%s, %.2f, %d", summary, avg, skipLevel);
            }
            // Only non-audio streams write metrics.
            metrics.setValue(readMetric, stats.readCount);
            metrics.setValue(schedulerDropMetric, stats.schedulerDropCount);
            metrics.setValue(perfDropMetric, stats.perfDropCount);
            metrics.setValue(perfRateMetric, stats.averageReadTime());
            metrics.setValue(perfTargetMetric, targetPerf);
            metrics.setValue(skipRateMetric, skipLevel);
        }

        // If the average read time per unit of size is above target, skipLevel rises by one up to
        // maxSkip; otherwise it falls by one toward minSkip. With High (1..4, 0.8), an average of
        // 1.0 moves level 3 to 4 and an average of 0.5 moves it to 2. With no weight the average
        // is 0, so the level falls.
        if (stats.averageReadTime() > targetPerf) {
            if (skipLevel < maxSkip) {
                skipLevel++;
            }
        } else if (skipLevel > minSkip) {
            skipLevel--;
        }

        // --- drop tasks older than the window
        long cutoff = System.currentTimeMillis() - duration;
        // Removes tasks from the front until the first one at or after the cutoff, which is put
        // back at the front. Older tasks queued behind that task stay, and an empty queue ends the
        // loop.
        synchronized (taskQueue.lock) {
            boolean trimmed = false;
            while (!trimmed && taskQueue.tasks.size() != 0) {
                Task task = taskQueue.tasks.remove(0);
                if (task.startTime >= cutoff) {
                    taskQueue.tasks.add(0, task);
                    trimmed = true;
                }
            }
            return stats;
        }
    }


    /**
     * Records a dropped frame, dropped either by the scheduler or for performance.
     */
    public void recordDrop(long size, boolean bySkipMonitor) {
        // true records a scheduler drop and false records a drop for performance.
        Task.TaskKind kind = bySkipMonitor ? Task.TaskKind.Dropped_Scheduler : Task.TaskKind.Dropped_Perf;
        // A zero duration makes startTime now, so the drop adds no time and only counts once, with
        // its size added to weight.
        Task task = new Task(0, size, kind);

        // --- do the update direct
        synchronized (taskQueue.lock) {
            taskQueue.tasks.add(task);
        }
    }

    // --------------------------------------------------------------------------------
    // -------- inner classes
    // --------------------------------------------------------------------------------

    public static class Tier2 {
        /**
         * Inclusive bounds on skipLevel; collectStats never moves it past them.
         */
        public final int minSkip;
        public final int maxSkip;
        public final float targetRate;         // target average read time per unit of size

        public Tier2(int minSkip, int maxSkip, float targetRate) {
            this.minSkip = minSkip;
            this.maxSkip = maxSkip;
            this.targetRate = targetRate;
        }
    }

}
