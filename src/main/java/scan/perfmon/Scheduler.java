package scan.perfmon;

import app.scan.scores.ScoreList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the stats of the registered stream monitors on a worker thread
 * that ticks with an adaptive back-off.
 */
public class Scheduler {
    // --------------------------------------------------------------------------------
    // -------- static
    // --------------------------------------------------------------------------------
    public static Scheduler instance;
    /**
     * Sleep per back-off level is 1 s, 1 min and 1 h. backoffIndex stays within
     * 0..MAX_BACKOFF_INDEX.
     */
    public final static long BACKOFF_MS[] = {1000, 60000, 3600000};
    public final static int MAX_BACKOFF_INDEX = BACKOFF_MS.length - 1;


    // --------------------------------------------------------------------------------
    // -------- members
    // --------------------------------------------------------------------------------
    public enum StreamType { Audio, Talbemex, Barcode }
    public enum Priority {Realtime, High, Medium, Low, NonScheduled, FixedRate_10fps}


    // ------------------------------------------
    //  Operation State
    // ------------------------------------------
    public final List<StreamMonitor> monitors = new ArrayList<StreamMonitor>();
    public final SampleHistory history = new SampleHistory();
    public Thread worker;
    public final List<Listener> listeners = new ArrayList<Listener>();
    public final Object monitorLock = new Object();
    public final Object listenerLock = new Object();
    public boolean stopped = false;

    public int backoffIndex = 0;
    public int idleCycles = 0;

    public final Map<String, String> descriptions = new HashMap<String,String>();

    // --------------------------------------------------------------------------------
    // -------- Metrics
    // --------------------------------------------------------------------------------

    public ScoreList metrics = new ScoreList();
    public int tickCount = 0;
    public boolean namesLogged = false;
    public boolean metricsEnabled = false;


    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }


    /**
     * Registers a stream; the first registration starts the worker thread.
     */
    public synchronized StreamMonitor register(String label, StreamType type, boolean usefps, Priority priority) {
        // Only the size check and the add happen under monitorLock, so exactly one caller sees the
        // first registration. The method is synchronized so starting the worker cannot interleave
        // with unregister stopping it.
        StreamMonitor monitor = new StreamMonitor(label, type, usefps, priority, metrics);
        boolean first = false;

        synchronized (monitorLock) {
            // --- initialize app entry
            if (monitors.size() == 0) {
                first = true;
            }
            monitors.add(monitor);
        }

        // --- create and start worker thread
        if (first) {
            // --- re-enable metric output and callbacks
            stopped = false;

            // stopped was cleared before this, so the new loop does not exit at once.
            worker = new Thread(loop);
            worker.start();
        }

        return monitor;
    }

    /**
     * Unregisters a stream; the last one stops the worker thread.
     */
    public synchronized void unregister(StreamMonitor monitor) {
        boolean last = false;

        // --- remove app entry
        synchronized (monitorLock) {
            monitors.remove(monitor);

            if (monitors.size() == 0) {
                last = true;
            }
        }

        // --- stop everything
        if (last) {
            // The interrupt cuts a sleep of up to an hour short, and join waits until the loop
            // sees stopped.
            stopped = true;

            // --- stop thread wait for stop
            worker.interrupt();
            boolean interrupted = false;
            while (true) {
                try {
                    worker.join();
                    break;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            worker = null;

            // --- reset back to normal state
            // --- reset metrics for next session
            metrics = new ScoreList();
            tickCount = 0;
            namesLogged = false;
            metricsEnabled = false;
        }
    }

    /**
     * Worker loop: one tick per back-off period.
     */
    public final Runnable loop = new Runnable() {
        public void run() {
            PerfStats stats = new PerfStats();
            boolean interruptedSleep;

            // --- start with a sleep, then read
            try {
                // An interrupt during the first sleep is ignored. The loop still checks stopped
                // before ticking.
                Thread.sleep(BACKOFF_MS[0]);
            } catch (InterruptedException ex) {
            }

            while (!stopped) {
                // --- increment tick
                ++tickCount;

                // ------------------------------------------
                // --- output metrics
                // ------------------------------------------
                if (metricsEnabled && !namesLogged && tickCount > 1) {
                    String header = metrics.getLabels();
                    namesLogged = true;
                }

                // ------------------------------------------
                //  Process stream monitor tick
                //
                //      This is where we combine the monitor
                //      data into a single statistic
                // ------------------------------------------
                synchronized (monitorLock) {
                    // stats is reused across ticks, so every field is cleared first.
                    stats.duration = 0;
                    stats.weight = 0;
                    stats.bufferingTime = 0;
                    stats.waitingTime = 0;
                    stats.readTime = 0;
                    stats.readCount = 0;
                    stats.schedulerDropCount = 0;
                    stats.perfDropCount = 0;
                    stats.summary = null;
                    descriptions.clear();

                    // --- iterate thru monitors and accumulate whole data
                    for (StreamMonitor monitor : monitors) {
                        // Each monitor gets a one-second window whatever the back-off, and drops
                        // older tasks. After a long sleep, only the last second counts.
                        PerfStats wedge = monitor.collectStats(BACKOFF_MS[0]);

                        // --- audio streams carry no weight
                        if (monitor.streamType == StreamType.Audio) {
                            // This runs after collectStats, so the audio monitor's own skip level
                            // still used its real weight.
                            wedge.weight = 0;
                        }

                        // With init true, duration ends up as the last monitor's window while the
                        // counters sum.
                        stats.accumulate(wedge, true);

                        // Monitors sharing a name overwrite each other's description.
                        descriptions.put(monitor.name, wedge.summary);
                    }

                    // --- record tick in history
                    SampleHistory.Sample sample = history.new Sample(stats);
                    // history.lock is taken inside monitorLock. Keep that order wherever both are
                    // held.
                    synchronized (history.lock) {
                        history.samples.add(sample);
                    }
                }

                // ------------------------------------------
                // --- notify listeners
                // ------------------------------------------
                PerfStats window = history.snapshotWindow(BACKOFF_MS[0], false);
                // Listeners run on the worker thread with listenerLock held.
                synchronized (listenerLock) {
                    for (Listener listener : listeners) {
                        listener.onWindow(window);
                    }
                }

                // ------------------------------------------
                // --- output metrics
                // ------------------------------------------
                if (metricsEnabled) {
                    String row = metrics.format();
                }

                // ------------------------------------------
                // Adjust backoff based on activity
                // ------------------------------------------
                if (window.readCount < 2) {
                    // Fewer than two reads in the window counts as an idle tick.
                    ++idleCycles;
                } else {
                    // --- reset because not idle
                    idleCycles = 0;
                }

                // --- increase backoff based on cycles
                if (idleCycles > 5) {
                    // Six idle ticks in a row raise the back-off one level. At 1 s ticks, the
                    // sixth makes the next sleep 60 s, and six more make it 1 h.
                    idleCycles = 0;

                    ++backoffIndex;
                    if (backoffIndex > MAX_BACKOFF_INDEX) {
                        // cap max backoff
                        backoffIndex = MAX_BACKOFF_INDEX;
                    }
                }

                interruptedSleep = true;
                try {
                    Thread.sleep(BACKOFF_MS[backoffIndex]);
                } catch (InterruptedException ex) {
                    interruptedSleep = false;
                }

                // --- reset backoff level if sleep interrupted
                if (!interruptedSleep) {
                    // An interrupted sleep, from recordEvent or unregister, returns the loop to
                    // one-second ticks and restarts the idle count.
                    backoffIndex = 0;
                    idleCycles = 0;
                }
            }
        }
    };

    // --------------------------------------------------------------------------------
    // -------- inner classes
    // --------------------------------------------------------------------------------
    public interface Listener {
        void onWindow(PerfStats stats);
    }
}
