/*
 * Completes TokenAuthenticator with volatile flag storage and a sign-out that returns the user to
 * the splash screen. authenticate and signOut are synchronized on the instance, the same monitor
 * the base class uses around its refresh loop and silent login. As a result, only one thread at a
 * time walks the refresh or sign-out path.
 */
package app.network.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.features.splash.SplashActivity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.auth.AuthRepository;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.LogoutAnalytics;
import app.auth.credentials.CredentialRepository;
import app.network.RefreshTokenApi;

import static app.util.AppUtilsKt.logInfo;

/**
 * {@link TokenAuthenticator} that sends the user back to the splash screen when signing out.
 */
public final class SplashTokenAuthenticator extends TokenAuthenticator {

    public final Context context;

    public volatile boolean loggedOut;
    public volatile boolean refreshing;

    public SplashTokenAuthenticator(
            Context context,
            AuthRepository authenticationRepository,
            RefreshTokenApi service,
            AuthTokenAnalytics tokenAnalyticsManager,
            LogoutAnalytics logoutAnalyticsManager,
            CredentialRepository sparkCredentialsManager
    ) {
        super(
                authenticationRepository,
                service,
                tokenAnalyticsManager,
                logoutAnalyticsManager,
                sparkCredentialsManager
        );

        this.context = context;
    }

    /**
     * Synchronizing here as well means concurrent 401s queue up. A later one sees loggedOut
     * already set by an earlier failure and gets null back.
     */
    @Override
    public synchronized Request authenticate(
            Route route,
            @NonNull Response originalResponse
    ) {
        return super.authenticate(
                route,
                originalResponse
        );
    }

    @Override
    public boolean isLoggedOut() {
        return loggedOut;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    @Override
    public synchronized void signOut() {
        logInfo(TAG, "signOut");

        retryCount = 0;
        refreshing = false;

        // Set before navigating, so any 401 that arrives meanwhile stops in
        // checkUserAndRefreshToken without refreshing or logging in again.
        loggedOut = true;

        logoutAnalyticsManager.trackLogout(true);

        logInfo(TAG, "Signing out after something went wrong on TokenAuthenticator");
        Context ctx = context;
        ctx.startActivity(SplashActivity.newIntent(ctx, true));
    }
}
