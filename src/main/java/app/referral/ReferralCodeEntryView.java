/*
 * UI contract that the referral code entry presenter drives: enabling submit, outcome messages
 * chosen by error class, and loading toggles.
 */
package app.referral;

import app.callbacks.BooleanCallback;

public interface ReferralCodeEntryView extends BooleanCallback {
    void setSubmitEnabled(boolean enabled);

    void showClientError();

    void showGenericError();

    void showReferralSubmitted();

    void showServerError();
}
