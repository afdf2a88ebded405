package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Display callbacks for call-customer outcomes per trip; showOrderCancelled also receives the
 * cancelled order's id.
 */
public interface CallCustomerView {
    void showCustomerCalled(Trip trip);

    void showTripCancelled(Trip trip);

    void showOrderCancelled(Trip trip, String orderId);

    void showCustomerLoading(Trip trip);
}
