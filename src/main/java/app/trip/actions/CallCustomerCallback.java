package app.trip.actions;

/**
 * Receives call-customer outcomes: connected, dismissed, or timed out with a remaining value.
 */
public interface CallCustomerCallback {
    void onCustomerConnected();

    void onCustomerDismissed();

    void onCustomerTimeout(long remaining);
}
