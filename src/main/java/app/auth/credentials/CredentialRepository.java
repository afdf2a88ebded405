/*
 * Wraps the Google Play services credentials client for saved password sign-in; the constructor
 * builds one client and one password request that later calls reuse. getSingleCredential hands the
 * request to CredentialSingle, which checks the result against the signed-in user. login replays a
 * credential through the auth repository, and the other methods store the silent-login flag or
 * send analytics events.
 */
package app.auth.credentials;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.DriverAnalytics;
import app.analytics.events.LoginEventTracker;
import app.auth.AuthRepository;
import app.prefs.GenericPreferences;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;
import com.miroro.sparkdriver.data.model.User;
import io.reactivex.Single;

/**
 * Wrapper over Google Android Credentials functionality.
 */
public final class CredentialRepository {

    public final GenericPreferences appSettings;
    public final AuthRepository authentication;

    public final LoginEventTracker loginAnalytics;
    public final DriverAnalytics credentialsAnalytics;
    public final CredentialsOptions options;

    public final CredentialsClient client;
    public final CredentialRequest request;

    public CredentialRepository(Context context, GenericPreferences appSettingsRepository,
                         AuthRepository authenticationRepository,
                         DriverAnalytics credentialsAnalyticsManager,
                         LoginEventTracker loginAnalyticsManager) {
        this.appSettings = appSettingsRepository;
        this.authentication = authenticationRepository;
        this.credentialsAnalytics = credentialsAnalyticsManager;
        this.loginAnalytics = loginAnalyticsManager;

        // The client below is bound to these options, with the save dialog forced on, for the
        // repository's whole life.
        options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();

        client = Credentials.getClient(context, options);
        // Asks only for password credentials; the same request object is sent on every
        // requestCredentials call.
        request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
    }

    /**
     * A null username or null message removes that key from the event's params instead of storing
     * null; the exception itself must be non-null because its message is read.
     */
    public final void logRetrieveError(String username, Exception exception) {
        BaseAnalyticsEvents analytics = credentialsAnalytics;

        AnalyticsEvent eventLogger = analytics.buildEvent2("credentials", "retrieveCredentialError");

        if (username != null) {
            eventLogger.params.put("username", username);
        } else {
            eventLogger.params.remove("username");
        }

        String message = exception.getMessage();

        if (message != null) {
            eventLogger.params.put("errorMessage", message);
        } else {
            eventLogger.params.remove("errorMessage");
        }

        analytics.sendEvent(eventLogger);

    }

    /**
     * Starts a new lookup on each call and returns the task, so callers can attach more listeners.
     */
    public final Task<CredentialRequestResponse> requestCredentials(OnCompleteListener<CredentialRequestResponse> listener) {
        return this.client.request(this.request).addOnCompleteListener(listener);
    }


    /**
     * Overwrites any earlier value stored under CREDENTIAL_SILENT_LOGIN in the app's shared
     * preferences.
     */
    public final void setSilentLogin(boolean isSilentLogin) {
        Helpers.putBooleanPreference(appSettings.sharedPreferences, "CREDENTIAL_SILENT_LOGIN", isSilentLogin);
    }

    /**
     * Signs in again with a stored credential, through the same login call as the login screen.
     */
    public final Single<User> login(Credential credential) {
        // A credential without a password is sent with an empty string, so User never receives a
        // null password from here.
        return authentication.updateUser(new User(credential.getId(), credential.getPassword() == null ? "" : credential.getPassword()));
    }

    /**
     * The stored credential of the signed-in user (CredentialSingle).
     */
    public final Single<Credential> getSingleCredential() {
        // Single.create runs CredentialSingle once per subscriber, so each subscription issues its
        // own credential request.
        return Single.create(new CredentialSingle<>(this));
    }

    /**
     * A sign-in with a stored credential is a silent login.
     */
    public final void analyticsSuccess(String username) {
        loginAnalytics.trackLoginSuccess(username, null, null, true);
    }

    public final void analyticsFailure(String username, Exception exception) {
        // The true argument marks the failure as a silent login, matching analyticsSuccess.
        loginAnalytics.trackLoginError(username, true, exception);
    }
}
