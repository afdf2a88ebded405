/*
 * An error consumer for login. Unless the failure is a GenericOfferException, it logs out, clears
 * the stored driver and all cached data through the login flow's collaborators, and then records
 * the login error with the username and the remember flag.
 */
package app.login.ui;

import app.analytics.events.LoginEventTracker;
import app.service.error.GenericOfferException;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFailureConsumer<T> implements Consumer {

    public final LoginFlow authenticator;

    public final String username;

    public final boolean rememberUser;

    public LoginFailureConsumer(LoginFlow loginFlow, String username, boolean rememberUser) {
        this.authenticator = loginFlow;
        this.username = username;
        this.rememberUser = rememberUser;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // A GenericOfferException skips all cleanup and tracking, so session and caches stay as
        // they were.
        if (!(throwable instanceof GenericOfferException)) {
            this.authenticator.authenticationRepository.logout();
            this.authenticator.driverUseCase.driverRepository.clear();
            this.authenticator.cacheRepository.clearAll();
            LoginEventTracker loginEventTracker = this.authenticator.loginAnalyticsManager;
            String str = this.username;
            boolean z = this.rememberUser;
            // A null error throws at this point, after the cleanup has already run, so tracking is
            // skipped.
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            loginEventTracker.trackLoginError(str, z, throwable);
        }
    }
}
