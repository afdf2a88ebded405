/*
 * Builds the login pipeline. From a Single of the authenticated user it fetches the driver and
 * passes it through DriverAvailabilityChecker, tags crash reports with the driver's user id,
 * registers a push token for that driver, then clears the logged-out flag and records a login
 * success. The fields are the collaborators the chain uses. LoginFailureConsumer,
 * RefreshSuccessConsumer, UserLoginSuccessConsumer and TokenErrorConsumer also read the fields
 * directly. None of the work starts until the returned Single is subscribed.
 */
package app.login.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.data.model.User;

import app.analytics.events.LoginEventTracker;
import app.featureflags.FeatureFlagSync;
import app.logout.DriverAvailabilityChecker;
import app.logout.LogoutUseCase;
import app.auth.AuthRepository;
import q.a.a.b.cache.HttpCacheManager;
import app.push.token.PushTokenFetcher;
import app.driver.DriverUseCase;
import app.network.auth.JobTokenAuthenticator;
import app.network.auth.SplashTokenAuthenticator;
import app.notification.PushRegistrationManager;
import app.notification.PushTokenErrorConsumer;
import app.notification.PushTokenSuccessConsumer;
import app.notification.TokenRegistrationFunction;
import app.prefs.TokenPreferences;
import app.prefs.VersionConfigPreferences;
import app.support.CrashReporter;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFlow {
    /**
     * LoginFailureConsumer logs this out when a login fails.
     */
    public final AuthRepository authenticationRepository;
    /**
     * LoginFailureConsumer clears all of it when a login fails.
     */
    public final HttpCacheManager cacheRepository;
    /**
     * Supplies the driverUseCase that login fetches from, and is passed to
     * DriverAvailabilityChecker.
     */
    public final LogoutUseCase repositoryDataManager;
    /**
     * Not used by login; LoginFailureConsumer clears its driverRepository.
     */
    public final DriverUseCase driverUseCase;
    /**
     * UserLoginSuccessConsumer sets its refreshing flag to true and RefreshSuccessConsumer sets it
     * to false.
     */
    public final JobTokenAuthenticator failsafeAuthenticator;
    /**
     * Supplies the Crashlytics instance, which may be null; login checks for that case.
     */
    public final CrashReporter crashReportWrapper;
    /**
     * Receives success events from login and error events from LoginFailureConsumer and
     * TokenErrorConsumer.
     */
    public final LoginEventTracker loginAnalyticsManager;
    public final VersionConfigPreferences configVersionRepository;
    /**
     * Its notificationRepository is what each login's PushTokenFetcher reads from.
     */
    public final PushRegistrationManager pushNotificationInteractor;
    public final FeatureFlagSync featureFlagManager;
    /**
     * login sets loggedOut to false on success, and its refreshing flag is toggled in the same way
     * as failsafeAuthenticator's.
     */
    public final SplashTokenAuthenticator tokenAuthenticator;
    /**
     * Both success consumers stamp the refresh time, while only RefreshSuccessConsumer sets the
     * validity time.
     */
    public final TokenPreferences refreshTimeRepository;

    public LoginFlow(
            CrashReporter crashReportWrapper,
            PushRegistrationManager pushNotificationInteractor,
            LogoutUseCase repositoryDataManager,
            AuthRepository authenticationRepository,
            LoginEventTracker loginAnalyticsManager,
            VersionConfigPreferences configVersionRepository,
            JobTokenAuthenticator failsafeAuthenticator,
            SplashTokenAuthenticator tokenAuthenticator,
            TokenPreferences refreshTimeRepository,
            DriverUseCase driverUseCase,
            HttpCacheManager cacheRepository,
            FeatureFlagSync featureFlagManager) {
        // A null argument throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(crashReportWrapper, "crashReportWrapper");
        Intrinsics.checkNotNullParameter(pushNotificationInteractor, "pushNotificationInteractor");
        Intrinsics.checkNotNullParameter(repositoryDataManager, "repositoryDataManager");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(loginAnalyticsManager, "loginAnalyticsManager");
        Intrinsics.checkNotNullParameter(configVersionRepository, "configVersionRepository");
        Intrinsics.checkNotNullParameter(failsafeAuthenticator, "failsafeAuthenticator");
        Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");
        Intrinsics.checkNotNullParameter(refreshTimeRepository, "refreshTimeRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        this.crashReportWrapper = crashReportWrapper;
        this.pushNotificationInteractor = pushNotificationInteractor;
        this.repositoryDataManager = repositoryDataManager;
        this.authenticationRepository = authenticationRepository;
        this.loginAnalyticsManager = loginAnalyticsManager;
        this.configVersionRepository = configVersionRepository;
        this.failsafeAuthenticator = failsafeAuthenticator;
        this.tokenAuthenticator = tokenAuthenticator;
        this.refreshTimeRepository = refreshTimeRepository;
        this.driverUseCase = driverUseCase;
        this.cacheRepository = cacheRepository;
        this.featureFlagManager = featureFlagManager;
    }

    /**
     * Chains three steps onto the user Single, and an error at any step ends the chain and skips
     * the doOnSuccess. Example: the user emits, the driver is fetched and checked, push
     * registration completes, and then that same driver is emitted and the success is tracked.
     */
    public final Single<Driver> login(Single<User> singleUser, final String username, final boolean rememberUser) {
        Single<Driver> flatMap = singleUser.flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                // The user is only null-checked; the chain takes nothing else from it.
                Intrinsics.checkNotNullParameter((User) obj, "it");
                LogoutUseCase dataManager = repositoryDataManager;
                // DriverAvailabilityChecker is handed the same LogoutUseCase that owns driverUseCase.
                Single driverSingle = dataManager.driverUseCase.getDriver().flatMap(new DriverAvailabilityChecker<>(dataManager));
                Intrinsics.checkNotNullExpressionValue(driverSingle, "driverUseCase.driver\n   \u2026taAccordingToDriver(it) }");
                return driverSingle;
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                Driver driver = (Driver) obj;
                Intrinsics.checkNotNullParameter(driver, "driver");
                Intrinsics.checkNotNullParameter(driver, "driver");
                // A null Crashlytics instance skips the user-id tagging without failing the login.
                FirebaseCrashlytics crashlytics = crashReportWrapper.getCrashlytics();
                if (crashlytics != null) {
                    crashlytics.setUserId(driver.getDriverUserId());
                }
                PushRegistrationManager pushManager = pushNotificationInteractor;
                String driverId = driver.getDriverUserId();
                Intrinsics.checkNotNullParameter(driverId, "driverId");
                // A new fetcher is built for each login, and SingleCreate runs it only when the
                // Single is subscribed.
                PushTokenFetcher tokenFetcher = new PushTokenFetcher(pushManager.notificationRepository);
                // observeOn moves the downstream work, including registration, onto the io
                // scheduler; it does not move the fetch itself.
                Single tokenSingle = new SingleCreate<>(tokenFetcher).observeOn(Schedulers.io());
                Intrinsics.checkNotNullExpressionValue(tokenSingle, "Single.create<String> { \u2026bserveOn(Schedulers.io())");
                // Success and failure of the token fetch are each reported to the push manager;
                // doOnError passes the error on, so a fetch failure still fails the whole login.
                Completable registration = tokenSingle.doOnSuccess(new PushTokenSuccessConsumer<>(pushManager))
                        .doOnError(new PushTokenErrorConsumer<>(pushManager))
                        .flatMapCompletable(new TokenRegistrationFunction<>(pushManager, driverId));
                Intrinsics.checkNotNullExpressionValue(registration, "notificationRepository.g\u2026tionToken(it, driverId) }");
                // Turns the registration Completable back into a Single that emits the same driver
                // once registration completes, so the next step receives it unchanged.
                return new CompletableToSingle<>(registration, null, driver);
            }
        }).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object obj) {
                Driver driver = (Driver) obj;
                // Cleared only after push registration has succeeded; any earlier failure leaves
                // loggedOut as it was.
                tokenAuthenticator.loggedOut = false;
                Boolean onboardingCompleted = driver.isOnboardingCompleted();
                DriverType driverType = driver.getDriverType();
                // A null driver type is tracked as null instead of an enum name.
                loginAnalyticsManager.trackLoginSuccess(username, onboardingCompleted, driverType != null ? driverType.name() : null, rememberUser);
            }
        });
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap { repositoryData\u2026          )\n            }");
        return flatMap;
    }
}
