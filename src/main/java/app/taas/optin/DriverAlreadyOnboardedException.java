/*
 * Thrown by OnboardingResponseValidator when the response's event info carries event code 402.
 */
package app.taas.optin;

import app.driver.error.DriverException;

public final class DriverAlreadyOnboardedException extends DriverException {
    public DriverAlreadyOnboardedException() {
        super("Driver Already onboarded with partner");
    }
}
