/*
 * Holds the auth API and the default event tracker for the reset flow. ResetErrorConsumer reads
 * analytics from here to send its error events.
 */
package q.a.a.a.r.resetpassword;

import app.analytics.events.DefaultEventTracker;
import app.network.AuthApi;

public class ResetPasswordInteractor {
    public final DefaultEventTracker analytics;
    public final AuthApi service;

    public ResetPasswordInteractor(AuthApi authApi, DefaultEventTracker defaultEventTracker) {
        this.service = authApi;
        this.analytics = defaultEventTracker;
    }
}
