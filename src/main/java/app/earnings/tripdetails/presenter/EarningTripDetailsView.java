package app.earnings.tripdetails.presenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Screen contract that the presenter's callbacks drive, each through a cast of the presenter's
 * value.
 */
public interface EarningTripDetailsView {
    void hideLoading();

    void showEarningsSummary(List<? extends AbstractFlexibleItem<?>> list, double d, String str);

    void showInfo(String str, String str2);

    void showItems(List<? extends AbstractFlexibleItem<?>> list);

    void showLoading();

    void setTitle(String str);
}
