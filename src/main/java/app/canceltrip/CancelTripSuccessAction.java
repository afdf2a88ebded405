/*
 * Rx completion callback that reports a successful trip cancellation to analytics with the trip id
 * and the return reason's code; it is the success counterpart of CancelTripErrorConsumer.
 */
package app.canceltrip;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import io.reactivex.functions.Action;

public final class CancelTripSuccessAction implements Action {
  public final HelpRepositories tracker;
  public final String tripId;
  public final ReturnReason returnReason;

  public CancelTripSuccessAction(HelpRepositories tracker, String tripId, ReturnReason returnReason) {
    this.tracker = tracker;
    this.tripId = tripId;
    this.returnReason = returnReason;
  }

  @Override
  public final void run() {
    tracker.analytics.sendCancelTripEvent(tripId, returnReason.getCode());
  }
}
