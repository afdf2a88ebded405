/*
 * Provider that builds a new TripStatusUseCase on each get call, fetching the WorkManager from its
 * provider only at that moment.
 */
package app.trip.actions;

import javax.inject.Provider;

import androidx.work.WorkManager;

public final class WorkManagerProviderFactory implements Provider {
    public final Provider<WorkManager> provider;

    public WorkManagerProviderFactory(Provider<WorkManager> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        WorkManager workManager = provider.get();
        return new TripStatusUseCase(workManager);
    }
}
