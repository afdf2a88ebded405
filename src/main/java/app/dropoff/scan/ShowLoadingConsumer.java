/*
 * An RxJava Consumer fired when the container update is subscribed; it is the counterpart of
 * HideLoadingAction and calls onToggled(true) on the presenter's view.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.features.trips.scanDropOff.ScanDropOffItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Consumer;

/**
 * Shows the loading progress when the container update is subscribed
 */

public final class ShowLoadingConsumer<T> implements Consumer {
  public final ScanDropOffItemsPresenter presenter;

  public ShowLoadingConsumer(ScanDropOffItemsPresenter scanDropOffItemsPresenter) {
    presenter = scanDropOffItemsPresenter;
  }

  @Override
  public void accept(Object o) {
    // The emitted value is ignored, and if no view is attached nothing happens.
    BooleanCallback booleanCallback = (ScanDropOffItemsView) presenter.view;
    if (booleanCallback != null) {
      booleanCallback.onToggled(true);
    }
  }

}
