/*
 * Kotlin no-argument callback run when a tote update succeeds. invoke logs an info line naming the
 * tote under the presenter tag, then asks the presenter to refresh its totes, and returns Unit as
 * Function0 requires.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.features.trips.scanDropOff.ScanDropOffItemsPresenter;

import java.util.Objects;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Container status update success handler for scan drop off items screen
 */

public final class ToteUpdateSuccessHandler extends Lambda implements Function0 {
  public final ScanDropOffItemsPresenter presenter;
  public final Tote tote;

  public ToteUpdateSuccessHandler(ScanDropOffItemsPresenter scanDropOffItemsPresenter, Tote tote) {
    // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
    super(0);
    this.presenter = scanDropOffItemsPresenter;
    this.tote = tote;
  }

  @Override
  public Object invoke() {
    ScanDropOffItemsPresenter presenter = this.presenter;
    Tote tote = this.tote;
    Objects.requireNonNull(presenter);
    AppUtilsKt.logInfo("ScanDropOffItemsPresenter", "Tote:" + tote + " has been updated successfully");
    presenter.refreshTotes();
    return Unit.INSTANCE;
  }
}
