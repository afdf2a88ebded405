/*
 * Before each outgoing request, checks whether the stored refresh time is old enough that the auth
 * token is due; if it is, calls RefreshTokenApi synchronously with the user's refresh token. A new
 * token is written to the request header, the saved user and the stored refresh time, and an
 * analytics event is sent. An empty body or an exception is reported to network analytics where a
 * response exists, and the request goes on unchanged. intercept is synchronized, so one instance
 * lets only one request at a time check and refresh.
 */
package app.network;

import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.rest.exceptions.DefaultNetworkException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import anivia.tracker.core.AnalyticsEvent;

import app.analytics.events.ApiMetricsAnalytics;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.BaseAnalyticsEvents;
import app.auth.AuthRepository;
import app.prefs.BasePreferences;
import app.prefs.TokenPreferences;
import app.util.AppUtilsKt;

/**
 * An interceptor that refreshes the auth token before a request once the stored token is due,
 * and reports failed refresh calls to analytics.
 */
public final class RefreshTokenValidatorInterceptor implements Interceptor {

  /**
   * Supplies the last refresh time and token validity read in intercept, and is updated after each
   * successful refresh.
   */
  public final TokenPreferences refreshTimeRepository;

  public final AuthTokenAnalytics tokenAnalyticsManager;

  public final AuthRepository authenticationRepository;

  public final ApiMetricsAnalytics networkAnalyticsManager;

  /**
   * Used for the refresh call itself, executed synchronously inside intercept.
   */
  public final RefreshTokenApi refreshTokenService;

  public RefreshTokenValidatorInterceptor(
          TokenPreferences refreshTimeRepository,
          AuthTokenAnalytics tokenAnalyticsManager,
          AuthRepository authenticationRepository,
          ApiMetricsAnalytics networkAnalyticsManager,
          RefreshTokenApi refreshTokenService) {

    this.refreshTimeRepository = refreshTimeRepository;
    this.tokenAnalyticsManager = tokenAnalyticsManager;
    this.authenticationRepository = authenticationRepository;
    this.networkAnalyticsManager = networkAnalyticsManager;
    this.refreshTokenService = refreshTokenService;
  }

  /**
   * Builds a copy of the request with the WM_SEC.AUTH_TOKEN header set or replaced, leaving the
   * original request as it was. It then stores the token on the user, persists the user through
   * saveUser, and logs a tokenTimerExpired event with the original path and the username.
   */
  public final Request withAuthToken(User currentUser, String newAuthToken, Request request) {
    Request updatedRequest = request.newBuilder().header("WM_SEC.AUTH_TOKEN", newAuthToken).build();
    currentUser.setAuthToken(newAuthToken);

    authenticationRepository.saveUser(currentUser);

    BaseAnalyticsEvents analytics = tokenAnalyticsManager;
    String username = currentUser.getUsername();

    AnalyticsEvent event = analytics.buildEvent2(
            "authToken", "tokenTimerExpired");

    String originalEndpoint = request.url().encodedPath();
    if (originalEndpoint != null) {
      event.params.put("originalEndpoint", originalEndpoint);
    } else {
      event.params.remove("originalEndpoint");
    }
    event.params.put("username", username);

    analytics.sendEvent(event);
    return updatedRequest;
  }

  @Override
  public synchronized Response intercept(Interceptor.Chain chain) throws IOException {
    // Stays null until execute returns, which is how the catch block tells a failure with a
    // response from one without.
    retrofit2.Response<String> retroFitResponse = null;
    Request request = chain.request();
    // If no refresh time was ever stored, the default of 0 makes the elapsed time the whole clock
    // value, so a refresh is due on the first request. The validity default is 1800 seconds, which
    // is 1,800,000 ms before the margin is subtracted.
    BasePreferences preferences = refreshTimeRepository;
    // Due once the last refresh is older than the token validity minus the refresh margin.
    boolean isTimeToRefreshToken = System.currentTimeMillis()
            - preferences.sharedPreferences.getLong("com.miroro.sparkdriver.KEY_TOKEN_REFRESH_TIME", 0L)
            > TimeUnit.SECONDS.toMillis(preferences.sharedPreferences.getLong("com.miroro.sparkdriver.KEY_TOKEN_VALIDITY_TIME", 1800L))
            - TokenPreferences.TOKEN_LIFETIME_MILLIS;
    // Requests whose URL contains app/refreshtoken are excluded, so the refresh call does not
    // start another refresh if it passes through this interceptor.
    boolean isCallForRefreshToken = kotlin.text.StringsKt.contains(chain.request().url().toString(), "app/refreshtoken", false);
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "#######################################");
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "time: " + System.currentTimeMillis());
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "request-> " + chain.request().url().encodedPath());
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "isTimeToRefreshToken: " + isTimeToRefreshToken);
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "isCallForRefreshToken: " + isCallForRefreshToken);
    AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "#######################################");
    // With no stored user there is nothing to refresh, and the request proceeds as it is.
    User currentUser = authenticationRepository.getUser();

    if (isTimeToRefreshToken && !isCallForRefreshToken && currentUser != null) {
      try {
        String refreshToken = currentUser.getRefreshToken();

        // execute() runs the refresh call on the current thread while this interceptor's lock is
        // held.
        retroFitResponse = refreshTokenService.refreshToken(refreshToken).execute();
        String newAuthToken = retroFitResponse.body();

        if (newAuthToken != null) {
          request = withAuthToken(currentUser, newAuthToken, request);
          // The refresh time is only updated after success, so after an empty body or an exception
          // the next request tries again.
          refreshTimeRepository.setTokenRefreshTime();
        } else {
          AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "body is null");
          // An empty body is reported with the raw refresh response and a synthetic cause.
          DefaultNetworkException defaultNetworkException = new DefaultNetworkException(request.url().toString(), retroFitResponse.raw(), new Throwable("response body is null"));
          BaseAnalyticsEvents analytics = networkAnalyticsManager;
          analytics.sendEvent(analytics.buildErrorEvent2(defaultNetworkException, "network", "error"));
        }
      } catch (Exception exception) {
        AppUtilsKt.logInfo("RefreshTokenValidatorInterceptor", "refreshToken Failed with: " + exception.getLocalizedMessage());
        // If execute itself threw, no response exists and nothing is reported beyond the log line.
        if (retroFitResponse != null && retroFitResponse.raw() != null) {
          DefaultNetworkException defaultNetworkException = new DefaultNetworkException(request.url().toString(), retroFitResponse.raw(), exception);
          BaseAnalyticsEvents analytics = networkAnalyticsManager;
          analytics.sendEvent(analytics.buildErrorEvent2(defaultNetworkException, "network", "error"));
        }
      }
    }
    // Proceeds whether or not the refresh worked, carrying the new header only when a token came
    // back.
    return chain.proceed(request);
  }
}
