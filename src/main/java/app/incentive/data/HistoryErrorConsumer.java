/*
 * Reports a failed incentive-history fetch as an analytics error event. It uses the tracker held
 * by the shared IncentiveRepository.
 */
package app.incentive.data;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public final IncentiveRepository repository;

  public HistoryErrorConsumer(IncentiveRepository incentiveRepository) {
    this.repository = incentiveRepository;
  }

  @Override
  public final void accept(Throwable throwable) {
    BaseAnalyticsEvents baseAnalyticsEvents = this.repository.analyticsManager;
    // Fails fast on a null throwable before any event is built.
    Intrinsics.checkNotNullExpressionValue(throwable, "it");
    // The event is tagged "incentiveHistory" with a fixed message, so the failure detail comes
    // only from the throwable.
    baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(throwable, "incentiveHistory", "Error in fetching incentive history list"));
  }
}
