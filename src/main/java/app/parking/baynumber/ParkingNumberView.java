/*
 * Screen contract for the parking-bay presenter and its callbacks, covering loading, listing
 * items, errors, submission results and finishing. The onToggled(boolean) calls made by the
 * progress callbacks come from BooleanCallback.
 */
package app.parking.baynumber;

import java.util.List;

import app.callbacks.BooleanCallback;

public interface ParkingNumberView extends BooleanCallback {
    void finishSuccess();

    void onDataLoaded();

    void showError(String errorMessage);

    void showItems(List<ParkingNumberItem> list);

    void showLoading();

    /**
     * bayNumber is the spot number shown with the result.
     */
    void showResult(SubmitResult submitResult, String bayNumber);
}
