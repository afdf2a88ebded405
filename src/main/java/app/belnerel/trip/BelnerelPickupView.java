package app.belnerel.trip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Screen operations the trip details presenter drives for a belnerel pickup. The fragment
 * implements each one by updating its cached views.
 */
public interface BelnerelPickupView {

    void reloadTrip();

    void showPickupAtSortCenterHeader();

    void showDeliverAtSortCenterHeader();

    void showPickupAtCrossdockHeader();

    void showTripDetails(@NonNull BelnerelTrip trip);

    void navigateToAddress(@NonNull String address, @NonNull LatLng latLng);

    void hideRefreshing(); // hide swiperefresh widget

    void showLoading();

    void hideLoading();

    void retryAfterError();

    void showNetworkError();

    void showMessageRes(int messageRes);

    void resetConfirmButton();

    /**
     * May receive null, in which case no location is shown.
     */
    void showBelnerelTask(@Nullable BelnerelTask belnerelTask);

    void showPickupLoadDialog();

    void showScanAndLoadDialog();

    void showDoorNumber(@NonNull String doorNumber);

    void showDefaultDoorNumber();
}
