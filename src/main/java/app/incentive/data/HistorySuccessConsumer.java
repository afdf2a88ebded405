/*
 * Logs a successful incentive-history fetch. It turns the pagination block of the response into
 * analytics parameters and sends them with the repository's tracker.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentivePagination;

import app.analytics.events.IncentiveTracker;

import anivia.tracker.core.AnalyticsEvent;

public final class HistorySuccessConsumer<T> implements io.reactivex.functions.Consumer<IncentiveListResponse> {
  public final IncentiveRepository repository;

  public HistorySuccessConsumer(IncentiveRepository incentiveRepository) {
    this.repository = incentiveRepository;
  }

  @Override
  public final void accept(IncentiveListResponse incentiveListResponse) {
    IncentiveTracker incentiveTracker = this.repository.analyticsManager;
    // Only the pagination of the response is reported here; the incentive entries themselves are
    // not logged.
    IncentivePagination pagination = incentiveListResponse.getPagination();
    AnalyticsEvent event = incentiveTracker.buildEvent2("incentiveHistory", "success");
    // The pagination parameters go under the key "incentives" of an event tagged
    // "incentiveHistory" and "success".
    event.putValue("incentives", incentiveTracker.buildPaginationParams(pagination));
    incentiveTracker.sendEvent(event);
  }
}
