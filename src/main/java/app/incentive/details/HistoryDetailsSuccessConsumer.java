package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;

import app.analytics.events.IncentiveTracker;

import q.w.a.AnalyticsEvent;

import t1.m.c.Intrinsics;

/**
 * Tracks success for a history detail, named "incentiveHistoryDetail". It builds the same details
 * map as the ongoing-details event, and only the event name tells the two apart.
 */
public final class HistoryDetailsSuccessConsumer<T> implements r1.b.a0.Consumer<IncentiveDetailsResponse> {
  public final DetailsDependencies dependencies;

  public HistoryDetailsSuccessConsumer(DetailsDependencies detailsDependencies) {
    this.dependencies = detailsDependencies;
  }

  @Override
  public final void accept(IncentiveDetailsResponse incentiveDetailsResponse) {
    IncentiveTracker incentiveTracker = this.dependencies.analytics;
    Intrinsics.d(incentiveDetailsResponse, "response");
    AnalyticsEvent event = incentiveTracker.buildEvent("incentiveHistoryDetail", "success");
    event.put("incentiveDetails", incentiveTracker.toDetailsMap(incentiveDetailsResponse));
    incentiveTracker.trackEvent(event);
  }
}
