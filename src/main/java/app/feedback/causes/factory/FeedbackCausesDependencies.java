/*
 * Holds the DriverApi and WorkManager that feedback-cause code takes together; both are fixed at
 * construction and exposed as public final fields.
 */
package app.feedback.causes.factory;

import app.network.DriverApi;

import androidx.work.WorkManager;

public final class FeedbackCausesDependencies {
    public final DriverApi apiService;
    public final WorkManager workManager;

    public FeedbackCausesDependencies(DriverApi apiService, WorkManager workManager) {
        this.apiService = apiService;
        this.workManager = workManager;
    }
}
