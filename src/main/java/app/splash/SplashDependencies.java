/*
 * Holds the services that the splash flow's callbacks work with. For example,
 * ClearTokenTimesAction clears keys in refreshTimeRepository, FlagSetConsumer sets flags on both
 * authenticators, and LogoutErrorConsumer sends events through logoutAnalyticsManager. The
 * constructor checks every argument for null with Kotlin's Intrinsics before it sets any field, so
 * a null argument throws and no instance is made.
 */
package app.splash;

import app.analytics.events.LogoutAnalytics;
import app.auth.AuthRepository;
import app.driver.DriverUseCase;
import app.logout.LogoutUseCase;
import app.network.auth.JobTokenAuthenticator;
import app.network.auth.SplashTokenAuthenticator;
import app.prefs.AppStatePreferences;
import app.prefs.TokenPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDependencies {
    public final AuthRepository authenticationRepository;
    public final DriverUseCase driverUseCase;
    /**
     * Has its refreshing flag set to true by FlagSetConsumer, together with tokenAuthenticator.
     */
    public final JobTokenAuthenticator failsafeAuthenticator;
    public final LogoutAnalytics logoutAnalyticsManager;
    public final LogoutUseCase repositoryDataManager;
    /**
     * Its sharedPreferences are where ClearTokenTimesAction removes the token refresh time and
     * validity time keys.
     */
    public final TokenPreferences refreshTimeRepository;
    public final AppStatePreferences settingsRepository;
    public final SplashTokenAuthenticator tokenAuthenticator;

    /**
     * The parameter order differs from the field order above, so callers must follow this
     * signature rather than the field list.
     */
    public SplashDependencies(DriverUseCase driverUseCase, AuthRepository authenticationRepository, AppStatePreferences settingsRepository, LogoutUseCase repositoryDataManager, LogoutAnalytics logoutAnalyticsManager, JobTokenAuthenticator failsafeAuthenticator, SplashTokenAuthenticator tokenAuthenticator, TokenPreferences refreshTimeRepository) {
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(repositoryDataManager, "repositoryDataManager");
        Intrinsics.checkNotNullParameter(logoutAnalyticsManager, "logoutAnalyticsManager");
        Intrinsics.checkNotNullParameter(failsafeAuthenticator, "failsafeAuthenticator");
        Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");
        Intrinsics.checkNotNullParameter(refreshTimeRepository, "refreshTimeRepository");
        this.driverUseCase = driverUseCase;
        this.authenticationRepository = authenticationRepository;
        this.settingsRepository = settingsRepository;
        this.repositoryDataManager = repositoryDataManager;
        this.logoutAnalyticsManager = logoutAnalyticsManager;
        this.failsafeAuthenticator = failsafeAuthenticator;
        this.tokenAuthenticator = tokenAuthenticator;
        this.refreshTimeRepository = refreshTimeRepository;
    }
}
