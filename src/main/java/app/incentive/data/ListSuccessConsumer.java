/*
 * Logs a successful fetch of the active-incentive list. It builds analytics parameters from the
 * pagination block of the response and sends them with the repository's tracker.
 */
package app.incentive.data;

import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentivePagination;

import app.analytics.events.IncentiveTracker;

import anivia.tracker.core.AnalyticsEvent;

public final class ListSuccessConsumer<T> implements io.reactivex.functions.Consumer<IncentiveListResponse> {
  public final IncentiveRepository repository;

  public ListSuccessConsumer(IncentiveRepository incentiveRepository) {
    this.repository = incentiveRepository;
  }

  @Override
  public final void accept(IncentiveListResponse incentiveListResponse) {
    IncentiveTracker incentiveTracker = this.repository.analyticsManager;
    // Only the pagination is reported; the list entries are not part of the event.
    IncentivePagination pagination = incentiveListResponse.getPagination();
    AnalyticsEvent event = incentiveTracker.buildEvent2("incentiveList", "success");
    // The parameters go under the key "incentives" of an event tagged "incentiveList" and
    // "success".
    event.putValue("incentives", incentiveTracker.buildPaginationParams(pagination));
    incentiveTracker.sendEvent(event);
  }
}
