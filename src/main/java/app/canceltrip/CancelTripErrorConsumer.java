/*
 * Rx error callback that reports a failed trip cancellation to analytics, sending the throwable
 * together with the trip id and the chosen return reason's code.
 */
package app.canceltrip;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import io.reactivex.functions.Consumer;

/**
 * Consumer that tracks error state of the cancel trip status
 */
public final class CancelTripErrorConsumer<T> implements Consumer<Throwable> {
  public final HelpRepositories tracker;
  public final String tripId;
  public final ReturnReason returnReason;

  public CancelTripErrorConsumer(HelpRepositories tracker, String tripId, ReturnReason returnReason) {
    this.tracker = tracker;
    this.tripId = tripId;
    this.returnReason = returnReason;
  }

  @Override public void accept(Throwable throwable) {
    // returnReason must be non-null here, or getCode throws before any event is sent.
    tracker.analytics.sendCancelTripErrorEvent(throwable, tripId, returnReason.getCode());
  }
}
