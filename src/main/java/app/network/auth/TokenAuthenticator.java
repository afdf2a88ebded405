package app.network.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.rest.exceptions.DefaultException;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.auth.AuthRepository;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.LogoutAnalytics;
import app.auth.credentials.CredentialRepository;
import app.network.RefreshTokenApi;

import kotlin.text.StringsKt;

import static app.util.AppUtilsKt.logError;
import static app.util.AppUtilsKt.logInfo;

/**
 * Authenticator for updating auth tokens.  This will be called if we get a 401 error from the API.
 * This will get a message from the service to update a token.  Then we will save the token and
 * retry the original request.
 */
public abstract class TokenAuthenticator implements Authenticator {

    static final String TAG = "TokenAuthenticator";

    public final AuthRepository authenticationRepository;
    public final AuthTokenAnalytics tokenAnalyticsManager;
    public final LogoutAnalytics logoutAnalyticsManager;
    public final CredentialRepository sparkCredentialsManager;
    public final RefreshTokenApi service;

    /**
     * Counts 401 responses that followed a prior response. One count serves all requests and is
     * reset only by the subclasses' signOut. A refresh is tried only while it is below 3.
     */
    public volatile int retryCount;

    public TokenAuthenticator(
            AuthRepository authenticationRepository,
            RefreshTokenApi service,
            AuthTokenAnalytics tokenAnalyticsManager,
            LogoutAnalytics logoutAnalyticsManager,
            CredentialRepository sparkCredentialsManager
    ) {
        this.authenticationRepository = authenticationRepository;
        this.service = service;
        this.tokenAnalyticsManager = tokenAnalyticsManager;
        this.logoutAnalyticsManager = logoutAnalyticsManager;
        this.sparkCredentialsManager = sparkCredentialsManager;
    }

    /**
     * Signs in again with a stored credential and returns the failed request carrying the new
     * token. If login fails it signs out and returns null, so OkHttp hands the 401 to the caller.
     */
    @Nullable
    public final Request attemptLogin(
            @NonNull Credential credential,
            @NonNull Response response
    ) {
        logInfo(TAG, "attemptLogin");

        Request requestWithTime = null;

        //  Capture the username before trying to log in so we can track success or failure.
        String currentUsername = null;
        User currentUser = authenticationRepository.getUser();
        if (currentUser != null) {
            currentUsername = currentUser.getUsername();
        }

        try {
            //  Try to log in with credentials.
            User user = sparkCredentialsManager.login(credential).blockingGet();
            // blockingGet rethrows login errors, so success is recorded only after login has
            // returned a user.
            sparkCredentialsManager.analyticsSuccess(currentUsername);

            //  Retry with the new token
            requestWithTime = withAuthToken(
                    response.request(),
                    user.getAuthToken()
            );

        } catch (Exception exception) {

            sparkCredentialsManager.analyticsFailure(currentUsername, exception);
            logInfo(TAG, "attemptLogin - exception");
            //  Unable to log in, sign out.
            handleAuthFailure();
        }

        return requestWithTime;
    }

    //  This is called on OkHttp's threads.  We should block here until we get the response.
    @Nullable
    @Override
    public Request authenticate(Route route, @NonNull Response originalResponse) {

        // Returning null makes OkHttp stop and deliver the 401. Returning a request makes OkHttp
        // send that request instead.
        logInfo(TAG, "authenticate");

        //  If the failing request is the refresh token request itself, fall back to a silent login.
        if (StringsKt.contains(originalResponse.request().url().encodedPath(), "app/refreshtoken", false)) {
            // Refreshing after the refresh call itself failed would loop, so this case goes
            // straight to silent login.
            tokenAnalyticsManager.trackAuthError(originalResponse, "request is the same from the request token", null);
            return trySilentLogin(originalResponse);
        }

        Response priorResponse = originalResponse.priorResponse();
        // The first 401 has no prior response and leaves the count at 0. A 401 on the retried
        // request has one, which raises the count to 1.
        if (priorResponse != null) {
            retryCount++;
        }

        User currentUser = authenticationRepository.getUser();
        // Read once so the checks below use a single value of the volatile field.
        int currentRetryCount = retryCount;

        return checkUserAndRefreshToken(currentRetryCount, currentUser, originalResponse);
    }

    /**
     * This will check to see if we should be able to log in and refresh our token.
     */
    @Nullable
    private Request checkUserAndRefreshToken(
            int currentRetryCount,
            User currentUser,
            Response response
    ) {
        logInfo(TAG, "checkUserAndRefreshToken");
        // Null means give up on this request. It stays null when the user is already logged out,
        // so no sign-in is attempted while signing out.
        Request request = null;

        /*
         * If we are already logged out, return without refreshing the token or signing in again.
         */
        if (isLoggedOut()) {

        } else {

            // With no user at all, sign out rather than try a credential login.
            if (currentUser == null) {
                logInfo(TAG, "checkUserAndRefreshToken - User is null");
                tokenAnalyticsManager.trackAuthError(response, "Current user is null", null);
                request = handleAuthFailure();

            } else if (currentUser.getRefreshToken().isEmpty()) {
                logInfo(TAG, "checkUserAndRefreshToken - refreshToken is empty");
                tokenAnalyticsManager.trackAuthError(response, "Current refresh token is null", null);
                request = trySilentLogin(response);

            } else if (currentRetryCount < 3) {

                // Lets only one thread at a time refresh through this instance.
                synchronized (this) {
                    if (isRefreshing()) {
                        // Up to 6 refresh calls. The first one that does not throw returns at
                        // once, even if retryWithToken then falls back to silent login.
                        for (int i = 0; i < 6; i++) {
                            try {

                                retrofit2.Response<String> newTokenResponse = requestNewAuthToken(
                                        currentUser,
                                        i,
                                        response
                                );
                                return retryWithToken(
                                        response,
                                        currentUser,
                                        newTokenResponse.body()
                                );
                            } catch (Exception e) {
                                logAuthTokenError(response, currentUser.getUsername(), e);

                                // The refresh token is expired, so the user has to log in again.
                                if (e instanceof DefaultException &&
                                        ((DefaultException) e).response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // Setting i to 6 ends the loop after this pass, so the
                                    // rejected refresh token is not sent again.
                                    i = 6;
                                    tokenAnalyticsManager.trackExpiredRefreshToken(
                                            currentUser.getUsername()
                                    );
                                }
                            }
                        }
                        // Reached only when every refresh attempt threw.
                        request = trySilentLogin(response);
                    }
                }
            } else {

                tokenAnalyticsManager.trackAuthError(response, "Max retries has been reached", null);
                request = trySilentLogin(response);
            }
        }

        return request;
    }

    /**
     * Using a 401 error response, and a new auth token, retry the old request with that token.
     */
    @Nullable
    public final Request retryWithToken(
            @NonNull Response response,
            @NonNull User currentUser,
            String newAuthToken
    ) {
        // The token the failed request was sent with. It may be null if the request carried none.
        String header = response.request().header("WM_SEC.AUTH_TOKEN");
        Request requestWithTime;

        //  Both the new auth token and the old token should not be equal.
        if (newAuthToken == null || newAuthToken.equals(header)) {
            tokenAnalyticsManager.trackAuthError(
                    response,
                    "new token is null or new token is the same of old token",
                    currentUser.getUsername()
            );
            logInfo(TAG, "newAuthToken:" + (newAuthToken == null ? "null" : "same as header")
                    + " , Header response:" + (header == null ? "null" : "present"));
            requestWithTime = trySilentLogin(response);

        } else {
            // The new token is saved on the user before the retried request is built.
            currentUser.setAuthToken(newAuthToken);
            authenticationRepository.saveUser(currentUser);

            tokenAnalyticsManager.trackAuthSuccess(response, currentUser.getUsername());

            requestWithTime = withAuthToken(response.request(), newAuthToken);
        }

        return requestWithTime;
    }

    @NonNull
    public final retrofit2.Response<String> requestNewAuthToken(
            @NonNull User currentUser,
            int attempt,
            @NonNull Response response
    ) throws IOException {
        tokenAnalyticsManager.trackAuthRequest(currentUser.getUsername(), response, attempt);

        // A synchronous call on the OkHttp thread. A non-2xx reply does not throw here; its body
        // is then null, and retryWithToken falls back to silent login.
        retrofit2.Response<String> tokenResponse = service.refreshToken(currentUser.getRefreshToken()).execute();
        return tokenResponse;
    }

    public final void logAuthTokenError(
            @NonNull Response response,
            @NonNull String username,
            @NonNull Throwable throwable
    ) {
        tokenAnalyticsManager.trackAuthFailure(throwable, response, username);

        logError(TAG, throwable, null);
    }

    @Nullable
    public final Request handleAuthFailure() {

        // Marks the user logged out before signOut, so later 401s skip refresh and sign-in even
        // where signOut does not set the flag.
        setLoggedOut(true);
        signOut();
        return null;
    }

    @Nullable
    public final synchronized Request trySilentLogin(@NonNull Response response) {
        logInfo(TAG, "trySilentLogin");

        Request requestWithRefresh = null;
        try {

            Credential credential = sparkCredentialsManager.getSingleCredential().blockingGet();

            requestWithRefresh = attemptLogin(credential, response);

        } catch (Exception e) {

            User user = authenticationRepository.getUser();
            sparkCredentialsManager.logRetrieveError(
                    user != null ? user.getUsername() : null,
                    e
            );
            logInfo(TAG, "trySilentLogin - exception");
            handleAuthFailure();
        }

        return requestWithRefresh;
    }

    @Nullable
    public final Request withAuthToken(@Nullable Request request, String authToken) {
        if (request != null) {
            Request.Builder builder = request.newBuilder();
            if (builder != null) {
                // header() replaces any existing token, so the retry carries only the new one.
                builder = builder.header("WM_SEC.AUTH_TOKEN", authToken);
                if (builder != null) {
                    return builder.build();
                }
            }
        }
        return null;
    }

    public abstract void signOut();

    /**
     * @return if the user is already logged out. Used to avoid repeated signing in because
     * we are signing out.
     */
    public abstract boolean isLoggedOut();

    /**
     * @return if the user is currently refreshing their token.
     */
    public abstract boolean isRefreshing();

    /**
     * @param loggedOut - Whether the user is signed out or not
     */
    public abstract void setLoggedOut(boolean loggedOut);
}
