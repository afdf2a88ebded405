package scan.perfmon;

import java.util.ArrayList;
import java.util.List;

public class SampleHistory {
    public class Sample {
        public final long createdAt = System.currentTimeMillis();
        public final PerfStats stats;
        public Sample(PerfStats stats) {
            this.stats = stats;
        }
    }

    // --- internal
    public final List<Sample> samples = new ArrayList<Sample>();
    public final Object lock = new Object();


    /**
     * Sums the samples of the last {@code ms} milliseconds and optionally
     * drops samples older than 5 seconds.
     */
    public PerfStats snapshotWindow(long ms, boolean delete) {
        final PerfStats stats = new PerfStats();

        synchronized (lock) {
            long timestamp = System.currentTimeMillis();

            // The window never starts before the oldest sample. With ms 1000 and an oldest sample
            // 400 ms old, duration comes out as 400.
            long windowStart = Math.max(
                    timestamp - ms,
                    (samples.isEmpty()) ? 0L : samples.get(0).createdAt);

            for (int i = 0; i < samples.size(); ++i) {
                Sample sample = samples.get(i);
                if (sample.createdAt >= windowStart) {
                    stats.accumulate(sample.stats, false);
                }
            }

            // --- override duration to be the covered period
            stats.duration = timestamp - windowStart;
        }

        // ------------------------------------------
        //  Delete old samples
        // ------------------------------------------
        if (delete) {
            long timestamp = System.currentTimeMillis();

            synchronized (lock) {
                boolean trimmed = false;
                // Samples are appended in time order, so every sample before the first one at most
                // 5000 ms old is older and gets removed. The 5000 ms limit does not depend on ms.
                while (!trimmed && samples.size() != 0) {
                    Sample sample = samples.remove(0);
                    if (timestamp - sample.createdAt <= 5000) {
                        // put the first recent sample back, we can stop trimming here
                        samples.add(0, sample);

                        trimmed = true;
                    }
                }
            }
        }

        return stats;
    }
}
