/*
 * Records one unit of stream work with a size and a kind. The two-argument constructor stores the
 * creation time in elapsed, and StreamMonitor.recordEvent later converts it into a duration. The
 * three-argument constructor takes a known duration and sets startTime right away.
 */
package scan.perfmon;

public class Task {
    // --- data
    public long elapsed;
    public final long size;
    public final TaskKind kind;
    public long startTime;

    // ------------------------------------------
    // -------- ctor
    // ------------------------------------------
    public Task(long size, TaskKind kind) {
        // --- store start time for the caller to finish
        this.elapsed = System.currentTimeMillis();

        this.size = size;
        this.kind = kind;
    }

    public Task(long duration, long size, TaskKind kind) {
        this.startTime = System.currentTimeMillis();
        this.elapsed = duration;

        this.size = size;
        this.kind = kind;
    }

    public enum TaskKind {
        Buffering,
        Waiting,
        Reading,
        Dropped_Scheduler,
        Dropped_Perf }
}
