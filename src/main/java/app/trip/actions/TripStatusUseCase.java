/*
 * Built by WorkManagerProviderFactory with a WorkManager; declares no fields or methods.
 */
package app.trip.actions;

import androidx.work.WorkManager;

public class TripStatusUseCase {
    public TripStatusUseCase(WorkManager workManager) {
    }
}
