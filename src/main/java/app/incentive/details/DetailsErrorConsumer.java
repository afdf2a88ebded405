/*
 * Reports a failed load of details for a current incentive as an analytics error event, including
 * the incentive id in the message.
 */
package app.incentive.details;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public final DetailsDependencies dependencies;
  public final String incentiveId;

  public DetailsErrorConsumer(DetailsDependencies detailsDependencies, String incentiveId) {
    this.dependencies = detailsDependencies;
    this.incentiveId = incentiveId;
  }

  @Override
  public final void accept(Throwable throwable) {
    BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.analytics;
    // Fails fast on a null throwable before the event is built.
    Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
    // String concatenation turns a null incentiveId into the text "null", so building the message
    // itself cannot fail on a null id.
    baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(throwable, "incentiveDetails", "Error in fetching on going incentive details for incentiveId: " + this.incentiveId));
  }
}
