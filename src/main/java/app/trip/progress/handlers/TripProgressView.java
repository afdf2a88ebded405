/*
 * Names the screen states TripProgressPresenter2 switches among for a trip, plus the loading
 * toggles.
 */
package app.trip.progress.handlers;

public interface TripProgressView {

    void showTaskDetails();
    void showArrivedState();
    void showPickupState();
    void showDefaultState();
    void hideLoading();
    void showCompleteState();
    void showLoading();
    void showDeliveryState();
    void showDeliveredState();

}
