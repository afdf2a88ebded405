/*
 * UI contract that the invite-and-earn presenter drives, including onToggled loading updates
 * inherited from BooleanCallback.
 */
package app.referral;

import app.callbacks.BooleanCallback;

public interface InviteAndEarnView extends BooleanCallback {
    void showEligibilityDetails(String details);

    void showCopyFailed();

    void showReferralCode(String code);

    void showCodeCopied();
}
