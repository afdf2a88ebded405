/*
 * Thrown by OnboardingResponseValidator when a response carries a null or empty access token.
 */
package app.taas.optin;

import app.driver.error.DriverException;

public final class AccessTokenEmptyException extends DriverException {
    public AccessTokenEmptyException() {
        super("Access token is empty");
    }
}
