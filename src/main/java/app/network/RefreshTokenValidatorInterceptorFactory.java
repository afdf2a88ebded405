/*
 * Supplies RefreshTokenValidatorInterceptor instances for dependency injection by reading its five
 * providers and passing the results to the constructor. Each get() call builds a new interceptor,
 * and because intercept is synchronized per instance, interceptors from separate get() calls do
 * not share that lock.
 */
package app.network;

import javax.inject.Provider;

import app.analytics.events.ApiMetricsAnalytics;
import app.analytics.events.AuthTokenAnalytics;
import app.auth.AuthRepository;
import app.prefs.TokenPreferences;

public final class RefreshTokenValidatorInterceptorFactory implements Provider {

  public final Provider<TokenPreferences> refreshTimeRepositoryProvider;

  public final Provider<AuthTokenAnalytics> tokenAnalyticsManagerProvider;

  public final Provider<AuthRepository> authenticationRepositoryProvider;

  public final Provider<ApiMetricsAnalytics> networkAnalyticsManagerProvider;

  public final Provider<RefreshTokenApi> refreshTokenServiceProvider;

  /**
   * Keeps only the providers; nothing is resolved until get() is called, so construction touches
   * neither preferences, analytics nor the network.
   */
  public RefreshTokenValidatorInterceptorFactory(
          Provider<TokenPreferences> refreshTimeRepositoryProvider,
          Provider<AuthTokenAnalytics> tokenAnalyticsManagerProvider,
          Provider<AuthRepository> authenticationRepositoryProvider,
          Provider<ApiMetricsAnalytics> networkAnalyticsManagerProvider,
          Provider<RefreshTokenApi> refreshTokenServiceProvider) {
    super();
    this.refreshTimeRepositoryProvider = refreshTimeRepositoryProvider;
    this.tokenAnalyticsManagerProvider = tokenAnalyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.networkAnalyticsManagerProvider = networkAnalyticsManagerProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
  }

  @Override
  public Object get() {
    // Providers are read in constructor parameter order and passed straight through. All five
    // types differ, so swapping two arguments would not compile.
    TokenPreferences refreshTimeRepository = refreshTimeRepositoryProvider.get();
    AuthTokenAnalytics tokenAnalyticsManager = tokenAnalyticsManagerProvider.get();
    AuthRepository authenticationRepository = authenticationRepositoryProvider.get();
    ApiMetricsAnalytics networkAnalyticsManager = networkAnalyticsManagerProvider.get();
    RefreshTokenApi refreshTokenService = refreshTokenServiceProvider.get();
    return new RefreshTokenValidatorInterceptor(
            refreshTimeRepository,
            tokenAnalyticsManager,
            authenticationRepository,
            networkAnalyticsManager,
            refreshTokenService);
  }
}
