package app.associate.offers.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.List;

import t1.Pair;

/**
 * Screen contract for available offers; the presenter may hold no view, so the consumers
 * null-check it before each call.
 */
public interface AvailableOffersView {
    void clearOffers();

    void hideLoading();

    r1.b.i0.c<Integer> observeCount();

    void openOffer(Pair<Integer, AvailableOffer> offer, Driver driver);

    void setRefreshing(boolean refreshing);

    void showContent();

    void showDriver(Driver driver);

    void showEmptyState();

    void showItems(List<? extends q1.a.b.k.a<?>> list);

    void showLoadError();

    void showOfferDetails(Pair<Integer, AvailableOffer> offer);

    void showPageCount(int pageCount);

    void showProgress();

    void updateCount(Integer count);
}
