/*
 * Declares callbacks for a load-list screen: loading and progress indicators, the stop item list,
 * empty, no-item, retry and network-error states, the scan field and hint, and the complete and
 * depart buttons.
 */
package app.pribelor.presenter;

import app.belnerel.load.list.StopSummaryItem;

import java.util.List;

/**
 * Callbacks for a load-list screen. LoadScanPresenter drives PribeLorView, not this interface.
 */
public interface LoadView {
    void hideLoading();

    void hideProgress();

    void showCompleteButton();

    void showDepartButton();

    void showEmptyState();

    void showItems(List<StopSummaryItem> list);

    void showNetworkError();

    void showNoItems();

    void showProgress();

    void showRetry();

    void showScanField();

    void showScanHint();

    void showTripLoading();
}
