/*
 * Logs a successful load of details for a current incentive. It builds analytics parameters from
 * the whole response and sends them with the tracker held by DetailsDependencies.
 */
package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;

import app.analytics.events.IncentiveTracker;

import anivia.tracker.core.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsSuccessConsumer<T> implements io.reactivex.functions.Consumer<IncentiveDetailsResponse> {
  public final DetailsDependencies dependencies;

  public DetailsSuccessConsumer(DetailsDependencies detailsDependencies) {
    this.dependencies = detailsDependencies;
  }

  @Override
  public final void accept(IncentiveDetailsResponse incentiveDetailsResponse) {
    IncentiveTracker incentiveTracker = this.dependencies.analytics;
    // Fails fast on a null response before any event is built.
    Intrinsics.checkNotNullExpressionValue(incentiveDetailsResponse, "response");
    AnalyticsEvent event = incentiveTracker.buildEvent2("incentiveDetails", "success");
    // The whole response is turned into parameters under the key "incentiveDetails" of an event
    // tagged "incentiveDetails" and "success".
    event.putValue("incentiveDetails", incentiveTracker.buildIncentiveParams(incentiveDetailsResponse));
    incentiveTracker.sendEvent(event);
  }
}
