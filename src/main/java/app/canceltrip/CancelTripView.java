/*
 * Screen callbacks that the cancel-trip presenter drives: progress, the return reason list, the
 * empty state, the confirmation, the support routes and the two completion steps.
 */
package app.canceltrip;

import app.callbacks.BooleanCallback;

import java.util.List;

/**
 * CancelAlneZaAction calls onCancelTripCleared first, then onCancelTripFinished.
 */
public interface CancelTripView extends BooleanCallback {
    void hideProgress();

    void onCancelTripCleared();

    void onCancelTripFinished();

    void showCallSupport();

    void showCancelConfirmation();

    void showEmailSupport();

    void showEmptyState();

    void showProgress();

    void showReturnReasons(List<ReturnReasonItem> list);
}
