/*
 * Binds the shared token-refresh logic of TokenAuthenticator to its own volatile state and records
 * an analytics event for each 401 it handles. authenticate logs the failing request's encoded
 * path, then defers entirely to the base class. signOut only resets counters and leaves the
 * loggedOut flag to setLoggedOut, which the base failure path calls just before it.
 */
package app.network.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.auth.AuthRepository;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.ExtendedTracker;
import app.analytics.events.LogoutAnalytics;
import app.auth.credentials.CredentialRepository;
import app.network.RefreshTokenApi;

import static app.util.AppUtilsKt.logInfo;

/**
 * Token authenticator that tracks job specific information.
 */
public final class JobTokenAuthenticator extends TokenAuthenticator {

    public final ExtendedTracker jobAnalyticsManager;

    /**
     * Volatile so that a write on one OkHttp thread is seen by the others without taking the lock.
     */
    public volatile boolean loggedOut;
    public volatile boolean refreshing;

    public JobTokenAuthenticator(
            AuthRepository authenticationDataRepository,
            RefreshTokenApi service,
            AuthTokenAnalytics tokenAnalyticsManager,
            LogoutAnalytics logoutAnalyticsManager,
            CredentialRepository sparkCredentialsManager,
            ExtendedTracker jobAnalyticsManager
    ) {

        super(authenticationDataRepository,
                service,
                tokenAnalyticsManager,
                logoutAnalyticsManager,
                sparkCredentialsManager
        );

        this.jobAnalyticsManager = jobAnalyticsManager;
    }

    @Nullable
    @Override
    public Request authenticate(Route route, @NonNull Response originalResponse) {
        // Tracked before delegating, so every 401 is counted even when the base class returns null
        // and the request is not retried.
        jobAnalyticsManager.trackEvent(
                "unauthenticatedJob",
                "success",
                originalResponse.request().url().encodedPath()
        );
        return super.authenticate(route, originalResponse);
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
    public void signOut() {
        logInfo(TAG, "signOut");

        // Resetting retryCount lets a later 401 pass the base class's limit of 3 retries again.
        retryCount = 0;
        refreshing = false;
    }
}
