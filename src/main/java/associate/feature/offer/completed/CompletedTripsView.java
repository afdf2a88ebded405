/*
 * Contract that the completed-trips presenter and its consumers drive: progress through
 * ProgressView, a first page shown or later pages appended, the load-more footer and its retry
 * state, the no-results and empty views, the count, and opening an offer with a driver.
 */
package associate.feature.offer.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.List;

import app.home.ProgressView;
import app.offer.items.LoadMoreFooter;

public interface CompletedTripsView extends ProgressView {
    void appendItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void hideLoadMore();

    void showNoResults();

    void openCompletedOffer(Offer offer, Driver driver);

    void showCompletedItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showEmptyView();

    void showLoadMoreError();

    void showRetryState(LoadMoreFooter loadMoreFooter);

    /**
     * handleLoadError passes null here to clear the count; showOffers passes the number of date
     * groups.
     */
    void updateCount(Integer count);
}
