/*
 * Defines the screen-side contract that the My Zone presenter drives. It covers loading and empty
 * states, the map and its heat markers, the market and day labels, order-volume data and store
 * details. DayPageChangeListener is one caller: it sends the selected page's day name through
 * showSelectedDay.
 */
package app.myzone;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.data.model.myzone.HeatMapMarkerEntry;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;

import java.util.List;

public interface MyZoneView extends BooleanCallback {
    void hideOfferDetails();

    void refreshStores();

    void setLoading(boolean loading);

    void openZoneChange(String areaName);

    void showDrataNia(List<OrderVolumeByDate> orderVolumeByDate);

    void showMap();

    void showEmptyState();

    void showHeatMarker(HeatMapMarkerEntry heatMapMarkerEntry, int count);

    void showMapLoading();

    void showMarketName(String zoneName);

    void showSelectedDay(String dayName);

    void showStoreDetail(StoreWithOfferDetail storeWithOfferDetail);
}
