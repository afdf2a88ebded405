/*
 * Fragment base that turns a trip completion into an OK activity result carrying the trip id and a
 * COMPLETED status, then closes the host, and adds an empty hook that runs during view teardown.
 */
package app.trips.complete;

import android.app.Activity;
import android.content.Intent;

import app.trip.actions.BaseToolbarFragment;
import kotlin.jvm.internal.Intrinsics;

public class BaseTripFragment extends BaseToolbarFragment implements AlneZaView {
    @Override
    public void onTripCompleted(String tripId) {
        // A null id throws here, before any result is set or the host is closed.
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intent intent = new Intent();
        intent.putExtra("NewTripActivity.INTENT_TRIP_STATUS", "COMPLETED");
        intent.putExtra("NewTripActivity.INTENT_TRIP_ID", tripId);
        host.setResult(Activity.RESULT_OK, intent);
        host.finish();
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hook runs only after the superclass onDestroyView has returned, so overrides of
        // onViewDestroyed run after the base teardown.
        onViewDestroyed();
    }
}
