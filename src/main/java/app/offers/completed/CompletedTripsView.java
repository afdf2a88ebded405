/*
 * Rendering contract for CompletedTripsPresenter. It covers list changes as FlexibleAdapter items,
 * the loading and empty states, a count the presenter may pass as null, opening an offer with the
 * driver, scrolling to the top, and a separate error display for each kind of load.
 */
package app.offers.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.List;

import app.offer.items.LoadMoreFooter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface CompletedTripsView {
    void appendItems(List<? extends AbstractFlexibleItem<?>> list);

    void clearItems();

    void hideLoading();

    void openOffer(Offer offer, Driver driver);

    void removeLoadMoreItem(LoadMoreFooter loadMoreFooter);

    void scrollToTop();

    void showCount(Integer num);

    void showEmpty();

    void showItems(List<? extends AbstractFlexibleItem<?>> list);

    void showLoadError();

    void showLoadMoreError();

    void showLoading();

    void showRefreshError();

    void showRestartError();
}
