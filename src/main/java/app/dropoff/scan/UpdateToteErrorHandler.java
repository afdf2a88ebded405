/*
 * Kotlin one-argument callback given the throwable from a failed tote update. It logs the error
 * under the presenter tag, asks the presenter to refresh its totes, then calls onToteUpdateError
 * on the view if one is attached, and returns Unit as Function1 requires.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.features.trips.scanDropOff.ScanDropOffItemsPresenter;

import java.util.Objects;

import app.trips.scanpickup.ScanPickupListView;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Container status update error handler on scan drop off items screen
 */

public final class UpdateToteErrorHandler extends Lambda implements Function1 {
  public final ScanDropOffItemsPresenter presenter;

  public UpdateToteErrorHandler(ScanDropOffItemsPresenter scanDropOffItemsPresenter) {
    super(1);
    this.presenter = scanDropOffItemsPresenter;
  }

  @Override
  public Object invoke(Object o) {
    Throwable it = (Throwable) o;
    Intrinsics.checkNotNullParameter(it, "it");
    ScanDropOffItemsPresenter presenter = this.presenter;
    Objects.requireNonNull(presenter);
    AppUtilsKt.logError("ScanDropOffItemsPresenter", it, "Error on loading updating scanned tote");
    presenter.refreshTotes();
    // The refresh runs even when no view is attached; only the error callback is skipped for a
    // null view.
    ScanPickupListView scanPickupListView = (ScanDropOffItemsView) presenter.view;
    if (scanPickupListView != null) {
      scanPickupListView.onToteUpdateError();
    }
    return Unit.INSTANCE;
  }
}
