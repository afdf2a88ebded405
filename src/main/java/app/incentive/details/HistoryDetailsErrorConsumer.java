/*
 * Reports a failed load of details for a past incentive execution as an analytics error event.
 * Both the incentive id and the execution id are put in the message.
 */
package app.incentive.details;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDetailsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public final DetailsDependencies dependencies;
  public final String executionId;
  public final String incentiveId;

  public HistoryDetailsErrorConsumer(DetailsDependencies detailsDependencies, String incentiveId, String executionId) {
    this.dependencies = detailsDependencies;
    this.incentiveId = incentiveId;
    this.executionId = executionId;
  }

  @Override
  public final void accept(Throwable throwable) {
    BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.analytics;
    // Fails fast on a null throwable.
    Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
    // Concatenation writes a null id as the text "null". For example, incentive "a1" with
    // execution "e9" gives a message that ends in "incentiveId: a1 and executionId: e9".
    baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(throwable, "incentiveHistoryDetail", "Error in fetching earned and expired incentive details for incentiveId: " + this.incentiveId + " and executionId: " + this.executionId));
  }
}
