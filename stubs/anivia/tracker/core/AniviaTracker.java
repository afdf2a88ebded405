// Stand-in for AniviaTracker of the "anivia" analytics SDK, outside code that is not in the tree and
// cannot be had. It sends nothing anywhere: an event that SendEventTask hands it on its executor is
// written to the log and kept, with the last ones before it, in memory.
package anivia.tracker.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AniviaTracker {

    static final String TAG = "AniviaTracker";

    /** How many of the last events are kept. */
    static final int KEPT_EVENTS = 100;

    public final Context context;

    public final HttpClientProvider httpClientProvider;

    public final AniviaConfig config;

    /** Runs the SendEventTasks one after another on a background thread. */
    public final Executor executor;

    private final ArrayDeque<AnalyticsEvent> lastEvents = new ArrayDeque<>();

    private boolean initialized;

    public AniviaTracker(Context context, HttpClientProvider httpClientProvider, AniviaConfig config) {
        this.context = context;
        this.httpClientProvider = httpClientProvider;
        this.config = config;
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, TAG);
            thread.setDaemon(true);
            return thread;
        });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    public synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            Log.i(TAG, "initialized for " + config.appName + " (config version " + config.version
                    + ", database " + config.databaseName + ")");
        }
    }

    void record(AnalyticsEvent event) {
        synchronized (lastEvents) {
            if (lastEvents.size() == KEPT_EVENTS) {
                lastEvents.removeFirst();
            }
            lastEvents.addLast(event);
        }
        Log.d(TAG, config.appName + ": " + event);
    }

    /** The last events handed to the tracker, oldest first. */
    public List<AnalyticsEvent> getLastEvents() {
        synchronized (lastEvents) {
            return new ArrayList<>(lastEvents);
        }
    }
}
