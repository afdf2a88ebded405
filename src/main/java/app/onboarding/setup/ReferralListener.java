/*
 * Host callbacks for the referral step, cast from the HomeSetupActivity host in onAttach.
 */
package app.onboarding.setup;

public interface ReferralListener {
    void onReferralSkipped();

    void onReferralSuccess();
}
