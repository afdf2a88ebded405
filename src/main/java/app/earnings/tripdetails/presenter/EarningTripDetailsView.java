/*
 * Screen calls made by EarningTripDetailsPresenter and its callbacks: the title, the price
 * summary, the loading state, the info card and the item list from the trip snapshot.
 */
package app.earnings.tripdetails.presenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public interface EarningTripDetailsView {
    void hideLoading();

    void showEarningsSummary(List<? extends AbstractFlexibleItem<?>> listItems, double totalPaid, String currency);

    void showInfo(String title, String body);

    void showItems(List<? extends AbstractFlexibleItem<?>> listItems);

    void showLoading();

    void setTitle(String tripId);
}
