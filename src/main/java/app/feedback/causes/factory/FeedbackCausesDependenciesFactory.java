/*
 * Provider that builds a new FeedbackCausesDependencies on every get call, pulling a DriverApi and
 * a WorkManager from its two injected providers at that moment.
 */
package app.feedback.causes.factory;

import javax.inject.Provider;

import app.network.DriverApi;

import androidx.work.WorkManager;

public final class FeedbackCausesDependenciesFactory implements Provider<FeedbackCausesDependencies> {
    public final Provider<DriverApi> apiServiceProvider;
    public final Provider<WorkManager> workManagerProvider;

    public FeedbackCausesDependenciesFactory(Provider<DriverApi> apiServiceProvider,
            Provider<WorkManager> workManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public FeedbackCausesDependencies get() {
        // Both providers are asked on each get, so whether the returned holders share instances
        // depends on how those providers are bound.
        DriverApi apiService = apiServiceProvider.get();
        WorkManager workManager = workManagerProvider.get();

        return new FeedbackCausesDependencies(apiService, workManager);
    }
}
