/*
 * List-facing part of the scan pickup view, covering progress, tote list contents, empty and error
 * states, and enabling of scanning and a button.
 */
package app.trips.scanpickup;

import java.util.List;

public interface ScanPickupListView {
    void hideProgress();

    void clearTotes();

    void onTotesLoaded();

    void setButtonEnabled(boolean enabled);

    void showDeliveryStarted();

    void showProgress();

    void showRefreshComplete();

    void showLoadError();

    void setScanEnabled(boolean enabled);

    void showNoTotes();

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items);
}
