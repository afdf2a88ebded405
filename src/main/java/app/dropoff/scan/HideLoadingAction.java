/*
 * An RxJava Action run when the container update finishes: it reads the presenter's view field
 * and, if a view is attached, calls onToggled(false) and then onToteUpdateFinished on it.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.features.trips.scanDropOff.ScanDropOffItemsPresenter;

import app.callbacks.BooleanCallback;
import app.trips.scanpickup.ScanPickupLoadingView;
import io.reactivex.functions.Action;

/**
 * Hides the loading progress once the container update finishes
 */

public final class HideLoadingAction implements Action {
  public final ScanDropOffItemsPresenter presenter;

  public HideLoadingAction(ScanDropOffItemsPresenter scanDropOffItemsPresenter) {
    presenter = scanDropOffItemsPresenter;
  }

  @Override
  public final void run() {
    BooleanCallback booleanCallback = (ScanDropOffItemsView) presenter.view;
    if (booleanCallback != null) {
      booleanCallback.onToggled(false);
    }
    // The view field is read again here, and a null view skips this step just as it skips the
    // toggle above.
    ScanPickupLoadingView scanPickupLoadingView = (ScanDropOffItemsView) presenter.view;
    if (scanPickupLoadingView != null) {
      scanPickupLoadingView.onToteUpdateFinished();
    }
  }

}
