/*
 * Callback with one method, onComplete, which takes and returns nothing.
 */
package app.barcode.scan;

public interface TripCompletionCallback {
    void onComplete();
}
