package app.myzone;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.data.model.myzone.HeatMapMarkerEntry;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;

import java.util.List;

/**
 * Screen contract the zone presenter drives. It covers loading states, the map and heat markers,
 * the selected day and busy hours, and store details.
 */
public interface MyZoneView extends BooleanCallback {
    void hideOfferDetails();

    void refreshStores();

    void setLoading(boolean loading);

    void openZoneChange(String str);

    void showDrataNia(List<OrderVolumeByDate> list);

    void showMap();

    void showEmptyState();

    void showHeatMarker(HeatMapMarkerEntry heatMapMarkerEntry, int i);

    void showMapLoading();

    void showMarketName(String str);

    void showSelectedDay(String str);

    void showStoreDetail(StoreWithOfferDetail storeWithOfferDetail);
}
