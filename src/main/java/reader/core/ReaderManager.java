/*
 * A lazily created singleton keeps a parsed parameter set in cache.config, which it parses from
 * state.label. The first refresh() that runs with no label starts one background refresh thread on
 * a single-thread scheduler. A reparse happens when nothing is cached yet, or when the label is
 * null and the shared ConfigState is dirty with an update newer than the last parse.
 */
package reader.core;

import java.util.concurrent.Executors;

import app.metrics.DetectorOptions;
import app.metrics.MetricsReporter;
import app.rules.CameraParameterHelper;
import reader.service.rules.ConfigState;
import reader.service.rules.ParameterCodec;
import app.rules.RefreshThread;
import app.rules.SchedulerState;

//Singleton that keeps the cached reader parameters up to date
public class ReaderManager {

    public static ReaderManager instance;
    public final DetectorOptions state;
    public long lastUpdateTime;
    public SchedulerState scheduler;
    public final CameraParameterHelper cache;


    public ReaderManager() {
        state = new DetectorOptions();
        scheduler = null;
        cache = new CameraParameterHelper();

        MetricsReporter.getInstance();
    }

    public static ReaderManager getInstance() {
        if (instance == null)
            instance = new ReaderManager();
        return instance;
    }

    public final void refresh() {
        boolean flag = false;
        if (state.label == null) {
            if (scheduler == null) {
                scheduler = new SchedulerState();
                scheduler.executor = Executors.newScheduledThreadPool(1);
                new RefreshThread(scheduler).start();
            }

            ConfigState configState = ConfigState.getInstance();
            // Only this branch can force a reparse; with a non-null label the cache is parsed once
            // and then kept.
            if ((configState.dirty) && (configState.updatedAt > lastUpdateTime)) {
                flag = true;
            }
        }
        if ((cache.config == null) || (flag)) {
            cache.config = ParameterCodec.parse(state.label);
            // Records the parse time so that the same ConfigState update does not cause another
            // parse.
            lastUpdateTime = System.currentTimeMillis();
        }
    }



}
