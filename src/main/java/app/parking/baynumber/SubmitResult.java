/*
 * Outcomes passed to ParkingNumberView.showResult. ParkingNumberSuccessAction sends SUCCESS.
 */
package app.parking.baynumber;

public enum SubmitResult {
    SUCCESS,
    ERROR,
    CANCEL
}
