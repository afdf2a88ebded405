/*
 * Operations an offers screen offers its presenter: loading, retry, empty state and clearing the
 * selection.
 */
package app.offers;

import kotlin.Unit;

public interface OffersView {
    Unit onLoadOffers();
    void showRetry();
    Unit showLoading(boolean loading);
    void hideLoading();
    void showEmptyState();
    void clearSelection();
}
