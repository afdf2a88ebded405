/*
 * Logs a successful load of details for a past incentive execution. It builds parameters from the
 * whole response and sends them with the tracker held by DetailsDependencies.
 */
package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;

import app.analytics.events.IncentiveTracker;

import anivia.tracker.core.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDetailsSuccessConsumer<T> implements io.reactivex.functions.Consumer<IncentiveDetailsResponse> {
  public final DetailsDependencies dependencies;

  public HistoryDetailsSuccessConsumer(DetailsDependencies detailsDependencies) {
    this.dependencies = detailsDependencies;
  }

  @Override
  public final void accept(IncentiveDetailsResponse incentiveDetailsResponse) {
    IncentiveTracker incentiveTracker = this.dependencies.analytics;
    // Fails fast on a null response.
    Intrinsics.checkNotNullExpressionValue(incentiveDetailsResponse, "response");
    // The event tag "incentiveHistoryDetail" separates this from the current-incentive event,
    // while the parameter key is still "incentiveDetails" in both cases.
    AnalyticsEvent event = incentiveTracker.buildEvent2("incentiveHistoryDetail", "success");
    event.putValue("incentiveDetails", incentiveTracker.buildIncentiveParams(incentiveDetailsResponse));
    incentiveTracker.sendEvent(event);
  }
}
