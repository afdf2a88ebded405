/*
 * An RxJava Consumer that shows the presenter's loading overlay by calling onChecked(true) on the
 * attached view. It ignores the value it is given and does nothing without a view.
 */
package app.location2;

import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;

import app.earnings.ui.chart.LocationCallbacks;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final     EnableLocationBottomSheetPresenter presenter;

    @Override
    public void accept(Object disposable) {
        LocationCallbacks view = this.presenter.view;
        if (view != null) {
            view.onChecked(true);
        }

    }

    public ShowLoadingConsumer(
           EnableLocationBottomSheetPresenter presenter) {
        this.presenter = presenter;
    }
}
