/*
 * Action that, when run, clears the store reached through the manager's repository at
 * tripRepository.localTripData.tripRepository.
 */
package app.trips.complete;

import io.reactivex.functions.Action;

public final class CompleteTripLocalAction implements Action {
    public final TripCompletionManager tripCompletionManager;

    public CompleteTripLocalAction(TripCompletionManager tripCompletionManager) {
        this.tripCompletionManager = tripCompletionManager;
    }

    @Override
    public final void run() {
        this.tripCompletionManager.tripRepository.localTripData.tripRepository.clear();
    }
}
