/*
 * Handles the Google Map becoming ready for the confirm-location activity. It stores the map on
 * the activity, registers a loaded callback that shows the customer's coordinate and name through
 * the presenter's view, and turns off all map gestures. The customer position is shown only after
 * the map finishes loading, and only while a view is attached.
 */
package app.trips.confirmlocation.sheet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import app.delivery.util.DeliveryExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final ConfirmLocationActivity activity;

    public MapReadyCallback(ConfirmLocationActivity confirmLocationActivity) {
        this.activity = confirmLocationActivity;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        // The map is stored on the activity and read back from there. If the map passed in is
        // null, the check below throws an uninitialized-property error.
        activity.map = googleMap;
        GoogleMap loadedMap = activity.map;
        if (loadedMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
        // This waits for the loaded callback, so the customer's position is shown only after the
        // map has finished rendering. The presenter's task must be set by then, or the callback
        // throws.
        loadedMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
            public final void onMapLoaded() {
                ConfirmLocationPresenter presenter = MapReadyCallback.this.activity.getPresenter();
                Task task = presenter.task;
                if (task != null) {
                    Customer customer = task.getCustomerInfo();
                    ConfirmLocationView confirmLocationView = presenter.view;
                    if (confirmLocationView != null) {
                        // The coordinate comes from the customer record, and the normalized full
                        // name becomes the title passed to the view.
                        LatLng coordinate = DeliveryExtensionsKt.coordinate(customer);
                        String fullName = customer.getNormalizedFullName();
                        Intrinsics.checkNotNullExpressionValue(fullName, "fullName");
                        confirmLocationView.showCustomerLocation(coordinate, fullName);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
            }
        });
        GoogleMap gestureMap = activity.map;
        if (gestureMap != null) {
            // Turning off every gesture keeps the map as a fixed preview that the user cannot pan,
            // zoom or rotate.
            gestureMap.getUiSettings().setAllGesturesEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
    }
}
