/*
 * Contract between the store-return presenter and its screen: the presenter calls these methods to
 * show store details, the map and the arrival button, and to hand off to other screens for each
 * driver state.
 */
package app.trip.returntostore;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;

import app.callbacks.TripCallback;

public interface ReturnToStoreView extends TripCallback {

    void showStoreMap(String storeAddress, LatLng latLng);

    void showStoreInfo(DeliveryStartPoint deliveryStartPoint, String displayTripId);

    void showOnlineState();

    void showLoadingState();

    void showOfflineState();

    void showArrivalButton();
}
