package support.utils.model;

/**
 * How a sound repeats: every intervalInMillis, count times, and not after the deadline (ISO 8601).
 */
public class RepeatConfig {
    public final Integer intervalInMillis;
    public final Integer count;
    public final String deadline;

    public RepeatConfig(Integer intervalInMillis, Integer count, String deadline) {
        this.intervalInMillis = intervalInMillis;
        this.count = count;
        this.deadline = deadline;
    }
}
