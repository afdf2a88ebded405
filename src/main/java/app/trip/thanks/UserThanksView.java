/*
 * Callbacks the thanks flow uses to report success, reveal the continue button and report failure.
 */
package app.trip.thanks;

public interface UserThanksView {
    void onThanksSuccess();
    void showContinueButton();
    void showThanksError();
}
