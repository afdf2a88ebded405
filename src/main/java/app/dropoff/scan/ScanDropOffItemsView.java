package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.ArrayList;

import app.callbacks.BooleanCallback;
import app.trip.actions.ReturnTripListener;
import app.trips.scanpickup.ScanPickupListView;
import app.trips.scanpickup.ScanPickupLoadingView;

/**
 * View contract between the scan drop-off items screen and its presenter
 */

public interface ScanDropOffItemsView
    extends BooleanCallback, ScanPickupLoadingView, ScanPickupListView, ReturnTripListener {
  /**
   * Called with the totes to display; the loading, list and return-trip callbacks come from the
   * inherited interfaces.
   */
  void showTotes(ArrayList<Tote> totes);

  void onTotesSaved();
}
