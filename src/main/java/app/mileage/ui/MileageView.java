/*
 * Callbacks that the mileage Rx helpers drive: loading on and off, the confirmed mileage, the
 * loaded trip with its total, its item list and post completion.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

public interface MileageView {

    void onMileagePosted();

    void setLoading(boolean isLoading);

    void setMileage(double mileage);

    void showTripMileage(Trip trip, double totalMileage);

    void showTripItems(List<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> tripItems);
}
