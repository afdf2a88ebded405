/*
 * Runs flushAll on one background thread at a fixed rate. start creates the scheduler only once.
 * stop shuts it down and lets a later start create a new one. Both are synchronized, so concurrent
 * calls cannot create two schedulers. Each run gathers the distinct module names of the stored
 * offline rows and flushes them one module at a time.
 */
package com.pridalio.offline;

import android.content.Context;

import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.processor.impl.RequestProcessorImpl;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.httpapi.entities.OfflineEntity;

/**
 * Flushes every module's offline requests each repeatInterval minutes, the first run flexInterval
 * minutes before the first interval ends.
 */
public class OfflinePeriodicExecutor {
    private final Context context;
    private final int repeatInterval;
    private final int flexInterval;
    private ScheduledExecutorService executor;

    public OfflinePeriodicExecutor(Context context, int repeatInterval, int flexInterval) {
        this.context = context.getApplicationContext();
        this.repeatInterval = repeatInterval;
        this.flexInterval = flexInterval;
    }

    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first run waits repeatInterval minus flexInterval, and never less than zero. With 15
        // and 5, it comes after 10 minutes, then every 15 minutes.
        executor.scheduleAtFixedRate(this::flushAll, Math.max(0, repeatInterval - flexInterval), repeatInterval, TimeUnit.MINUTES);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void flushAll() {
        try {
            RequestProcessorImpl processor = new RequestProcessorImpl(context);
            Set<String> modules = new LinkedHashSet<>();
            for (OfflineEntity entity : HttpApiDatabase.getInstance(context).offlineDao().getAll()) {
                modules.add(entity.getModule());
            }
            for (String module : modules) {
                // blockingFirst waits for this module's flush to finish before the next module
                // starts. A failure skips the remaining modules until the next run.
                processor.flush(module, context).blockingFirst();
            }
        } catch (Exception ignored) {
            // the next run tries again
        }
    }
}
