/*
 * Success continuation for a ConfigContainer task that drops the container and yields a task
 * holding the FetchResponse given at construction. As a SuccessContinuation it runs only when the
 * preceding task succeeds, so a failure passes through without calling then.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

// Ignores the fetched container and completes with the stored fetch response.
public final class FetchResultContinuation implements SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse> {
    public final ConfigFetchHandler.FetchResponse response;

    public FetchResultContinuation(ConfigFetchHandler.FetchResponse response) {
        this.response = response;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(ConfigContainer ignored) {
        // Unused read of a static field.
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        // Tasks.forResult builds a task that is already complete, so later continuations see the
        // response at once.
        return Tasks.forResult(response);
    }
}
