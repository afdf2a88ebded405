package app.offers.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.List;

import app.home.ProgressView;
import app.offers.OffersListener;
import q1.a.b.k.a;
import r1.b.i0.c;

/**
 * Implementers must also handle the offers-listener and progress-view callbacks.
 */
public interface AvailableOffersView extends OffersListener, ProgressView {
    c<Integer> getPageChanges();

    void hideError();

    void hideLoading();

    void showDriver(Driver driver);

    void showEmptyView();

    void showError();

    void showLoading();

    void showOfferDetails(ObjectAndPosition<AvailableOffer> objectAndPosition, Driver driver);

    void showOffers(List<? extends a<?>> list);

    void showPageCount(int i);

    void showSelectedPage(int i);

    /**
     * Takes an Integer rather than an int, so a null count can be passed.
     */
    void showTabCount(Integer num);
}
