/*
 * Builds the application's object graph in one constructor and hands it out through provider
 * fields and provision methods. The constructor assigns providers in dependency order: application
 * context and resources, crash reporting and the database key, the preference stores and their
 * wrappers, analytics trackers that take the same five inputs, an unauthenticated HTTP stack for
 * sign-in and token refresh that feeds an authenticated one for the driver APIs, the SPADE.db
 * helper and Room database with their DAOs and repositories, and the workers' factories. Providers
 * wrapped in DoubleCheck give one shared instance, while the others go through their factory on
 * every get. Provision methods compose feature objects anew on each call over those shared
 * providers.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.work.WorkManager;
import anivia.tracker.core.AniviaTracker;
import app.analytics.events.AnalyticsReporter;
import app.analytics.events.ApiMetricsAnalytics;
import app.analytics.events.ApiMetricsAnalyticsFactory;
import app.analytics.events.AppTrackerFactory;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.AuthTokenAnalyticsFactory;
import app.analytics.events.AvailabilityEventTracker;
import app.analytics.events.AvailabilityTrackerFactory;
import app.analytics.events.DatabaseErrorTracker;
import app.analytics.events.DatabaseErrorTrackerProvider;
import app.analytics.events.DriverAnalytics;
import app.analytics.events.ExtendedTracker;
import app.analytics.events.FraudEventTrackerFactory;
import app.analytics.events.InAppMessageTracker;
import app.analytics.events.LocalTrackerProvider;
import app.analytics.events.LoginEventTracker;
import app.analytics.events.LoginTrackerFactory;
import app.analytics.events.LogoutAnalytics;
import app.analytics.events.LogoutAnalyticsFactory;
import app.analytics.events.MapTracker;
import app.analytics.events.OfferEventLoggerFactory;
import app.analytics.events.PickerAuthTracker;
import app.analytics.events.PushNotificationTracker;
import app.analytics.events.PushNotificationTrackerFactory;
import app.analytics.events.PushTokenTracker;
import app.analytics.events.StatusTracker;
import app.analytics.events.TermsAndConditionsAnalytics;
import app.analytics.events.TermsAndConditionsAnalyticsFactory;
import app.analytics.events.TripEventLogger;
import app.analytics.events.TripEventLoggerFactory;
import app.analytics.events.TripEventMapper;
import app.analytics.events.TripInfoTracker;
import app.analytics.events.TripInfoTrackerProvider;
import app.analytics.events.TripTracker;
import app.analytics.events.TripTrackerFactory;
import app.analytics.events.TripTrackerProvider;
import app.auth.AuthRepository;
import app.auth.credentials.CredentialRepository;
import app.auth.credentials.CredentialRepositoryFactory;
import app.auth.credentials.UrlLauncher;
import app.barcode.scan.TripRepositoryHolder;
import app.belnerel.storage.TripStoreFactory;
import app.belnonix.AlneZaAnalytics_Factory;
import app.belnonix.AlneZaLocalDataSource_Factory;
import app.belnonix.AlneZaRepository_Factory;
import app.belnonix.AlneZaUseCase_Factory;
import app.belnonix.AlneZaWorkerFactory;
import app.belnonix.AlneZaWorkerFactory_Factory;
import app.config.BaseModule;
import app.config.CacheConfig;
import app.config.CacheConfigFactory;
import app.config.ModuleNullProvider;
import app.config.NullableModuleProvider;
import app.container.update.ContainerAnalyticsFactory;
import app.container.update.UpdateContainerInteractorFactory;
import app.container.update.UpdateContainerWorkerFactory;
import app.container.update.UpdateContainerWorkerFactoryProvider;
import app.database.ColdChainExpiryDao;
import app.database.CustomerDaoProvider;
import app.database.DatabaseDao;
import app.database.GsonContextDao;
import app.database.GsonContextDaoProvider;
import app.database.GsonDaoFactory;
import app.database.ItemDaoFactory;
import app.database.ItemUpcDao;
import app.database.ItemUpcDaoProvider;
import app.database.OfferPriceDao;
import app.database.OrderItemDaoFactory;
import app.database.ReasonCodeDao;
import app.database.ReturnItemDaoFactory;
import app.database.ReturnReasonDaoFactory;
import app.database.ReturnsDataSource;
import app.database.ReturnsReasonDataSource;
import app.database.SecondaryDaoProvider;
import app.database.SpadeDatabaseHelper;
import app.database.SubstituteDao;
import app.database.SubstituteDaoFactory;
import app.database.TaskDataSource;
import app.database.TaskEventStatusRepository;
import app.database.TaskRepositoryFactory;
import app.database.TripDao;
import app.database.TripDaoProvider;
import app.delivery.workschedule.DeliveryStatusAnalyticsProvider;
import app.delivery.workschedule.DeliveryStatusDependenciesProvider;
import app.delivery.workschedule.DeliveryStatusLocalDataSourceProvider;
import app.delivery.workschedule.DeliveryStatusRepository;
import app.delivery.workschedule.DeliveryStatusRepositoryProvider;
import app.delivery.workschedule.DeliveryStatusWorkerDependenciesProvider;
import app.delivery.workschedule.DeliveryStatusWorkerFactory;
import app.delivery.workschedule.DeliveryStatusWorkerFactoryProvider;
import app.driver.DriverUseCase;
import app.driver.DriverUseCaseFactory;
import app.evvivo.parking.ParkingBayMapperFactory;
import app.evvivo.parking.ParkingBayRepository;
import app.evvivo.parking.ParkingBayRepositoryFactory;
import app.featureflags.FeatureFlagSync;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureFlagsFactory;
import app.feedback.FeedbackAnalyticsProvider;
import app.feedback.FeedbackDependenciesProvider;
import app.feedback.FeedbackWorkerFactory;
import app.feedback.FeedbackWorkerFactoryProvider;
import app.feedback.cause.FeedbackCausesRepository;
import app.inapp.notifications.data.NotificationReceiptUpdater;
import app.logout.LogoutUseCase;
import app.main.core.database.DatabaseWrapper;
import app.main.core.di.ApplicationComponent;
import app.main.core.presentation.result.ResultModule;
import app.network.ApiHeaderInterceptor;
import app.network.AuthApi;
import app.network.DriverApi;
import app.network.DriverApi2;
import app.network.PassThroughInterceptor;
import app.network.PassThroughInterceptorProvider;
import app.network.PerimeterXInterceptor;
import app.network.PerimeterXInterceptorFactory;
import app.network.RefreshTokenApi;
import app.network.RefreshTokenValidatorInterceptor;
import app.network.RefreshTokenValidatorInterceptorFactory;
import app.network.RetrofitClientBuilder;
import app.network.auth.JobTokenAuthenticator;
import app.network.auth.JobTokenAuthenticatorProvider;
import app.network.auth.OfferServiceFactory;
import app.network.auth.SplashTokenAuthenticator;
import app.notification.AppNotificationHolder;
import app.notification.AppNotificationManager;
import app.notification.NotificationSoundManagerProvider;
import app.notification.PushRegistrationManager;
import app.notification.enabler.NotificationEnabler;
import app.notification.holder.NotificationHolder;
import app.notification.source.NotificationSource;
import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.onboarding.declinetnc.TermsConditionsUseCaseFactory;
import app.picking.PickingManagerFactory;
import app.picking.PickingSdkProvider;
import app.picking.PickingService;
import app.picking.SessionInfoProvider;
import app.prefs.AppStatePreferences;
import app.prefs.AppStatePreferencesFactory;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.prefs.GenericPreferences;
import app.prefs.GenericPreferencesFactory;
import app.prefs.OnboardingPreferences;
import app.prefs.OnboardingPreferencesFactory;
import app.prefs.RawPreferencesFactory;
import app.prefs.TaskPreferences;
import app.prefs.TaskPreferencesFactory;
import app.prefs.TokenPreferences;
import app.prefs.TokenPreferencesFactory;
import app.prefs.TripPreferences;
import app.prefs.TripPreferencesFactory;
import app.prefs.VersionConfigPreferences;
import app.prefs.VersionConfigPreferencesFactory;
import app.push.token.PushNotificationDependencies;
import app.push.token.PushTokenStore;
import app.push.token.settings.PushNotificationSettingsDependencies;
import app.returns.reason.ReasonCodesRepository;
import app.returns.reason.ReturnsReasonRepository;
import app.security.Empty;
import app.security.EmptyProvider;
import app.service.error.NetworkErrorInterceptor;
import app.service.error.NetworkErrorInterceptorFactory;
import app.session.setup.SessionDependencies;
import app.shopping.persistence.DatabaseMigrations;
import app.shopping.persistence.EvviVoDaoFactory;
import app.shopping.persistence.EvviVoModuleFactory;
import app.shopping.persistence.EvviVoRepository;
import app.shopping.persistence.EvviVoRepositoryFactory;
import app.shopping.persistence.ParkingBayDaoFactory;
import app.shopping.persistence.SparkDatabaseFactory;
import app.support.CrashReporter;
import app.support.CrashReporterProvider;
import app.support.DataPathResolverProvider;
import app.support.HardwareUtil;
import app.support.HardwareUtilProvider;
import app.support.JsonConfig;
import app.support.JsonUtils;
import app.support.NetworkStatus;
import app.task.TaskRepository;
import app.task.TaskRepositoryProvider;
import app.task.trip.TaskManagerProvider;
import app.terms.accept.AcceptTermsSources;
import app.terms.accept.local.LocalTermsDataSource;
import app.tote.container.UpdateContainerLocalDataSourceFactory;
import app.tote.container.UpdateContainerRepositoryFactory;
import app.trip.actions.ReturnsRepositoryFactory;
import app.trip.actions.ReturnsRepositoryHolder;
import app.trip.actions.TripActionsProvider;
import app.trip.actions.TripReturnsLoader;
import app.trip.actions.WorkManagerProviderFactory;
import app.trip.taskstatus.UpdateTaskStatusCallableFactory;
import app.tripstatus.TripStatusAnalytics_Factory;
import app.tripstatus.TripStatusUseCase_Factory;
import app.tripstatus.TripStatusWorkerFactory;
import app.tripstatus.TripStatusWorkerFactory_Factory;
import app.version.VersionChecker;
import app.version.VersionChecker_Factory;
import app.viewmodel.ScanResult;
import availability.AvailabilityRepository;
import availability.AvailabilityRepositoryFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.miroro.sparkdriver.room.SparkDatabase;
import login.local.LocalUserStore;
import login.local.LocalUserStoreFactory;
import login.unauthenticated.UnauthenticatedRepositoryFactory;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import q.a.a.a.r.recovery.RecoveryPasswordInteractor;
import q.a.a.b.cache.HttpCacheManager;
import q.a.a.b.cache.HttpCacheManagerProvider;
import q.a.a.b.cleanup.OfferPriceCleanupSource;
import q.a.a.b.coldchain.ColdChainExpiryRepository;
import q.a.a.b.coldchain.local.ColdChainCancellationLocalStore;
import q.a.a.b.coldchain.remote.ColdChainExpiryRemoteStore;
import q.a.a.b.f.availabilityservice.AvailabilityServiceProvider;
import q.a.a.b.reasons.ReturnReasonsRepository;
import q.a.a.work.mileage.MileageAnalyticsProvider;
import q.a.a.work.mileage.MileageDependenciesProvider;
import q.a.a.work.mileage.MileageWorkerFactory;
import q.a.a.work.mileage.MileageWorkerFactoryProvider;
import q.a.a.work.taskstatus.TaskStatusAnalytics;
import q.a.a.work.taskstatus.TaskStatusAnalyticsProvider;
import q.a.a.work.taskstatus.TaskStatusDependencies;
import q.a.a.work.taskstatus.TaskStatusWorkerFactory;
import q.a.a.work.taskstatus.TaskStatusWorkerFactoryProvider;
import q.a.a.work.terms.TermsAndConditionWorkerFactory;
import q.a.a.work.terms.TermsAndConditionWorkerFactoryProvider;
import reason.fetch.ReasonCodesDependencies;
import worker.factory.WorkManagerProvider;

/**
 * The application's dependency graph, written out by hand in the form Dagger generates: one
 * provider per binding, built from the factories of this tree, with DoubleCheck for the bindings
 * that exist once per process. Screens read the provider fields (xxxProvider.get()) or call the
 * provision methods, which build a new object on every call.
 */
public final class AppComponent implements ApplicationComponent {
    /** Query of the feature flag config that FeatureFlagSync fetches. */
    public static final String FEATURE_FLAG_QUERY = "mx.android.featureFlags";

    /**
     * Besides serving as a module for many factories, it carries the application read at the start
     * of the constructor and builds the preference stores.
     */
    public final SecurePrefsFactory securePrefsFactory;
    public final NetworkModule networkModule;
    public final BaseModule baseModule;
    public final EmptyModule emptyModule;
    public final DatabaseMigrations databaseMigrations;
    public final AppModule appModule;
    /**
     * The application itself; provision methods that need a Context pass it directly instead of
     * going through contextProvider.
     */
    public final Context context;

    // Application, resources, crash reporting and the key that opens the encrypted stores.
    public final Provider<Context> contextProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<HardwareUtil> hardwareUtilProvider;
    public final Provider<CrashReporter> crashReporterProvider;
    /**
     * Scoped, so the key is worked out once and every store built with this provider receives the
     * same value.
     */
    public final Provider<String> databaseKeyProvider;
    public final Provider<Gson> gsonProvider;
    /**
     * Not scoped: every get goes through WorkManagerProvider again.
     */
    public final Provider<WorkManager> workManagerProvider;

    // Preference stores.
    public final Provider<SharedPreferences> driverSharedPreferencesProvider;
    public final Provider<SharedPreferences> deviceSharedPreferencesProvider;
    public final Provider<SharedPreferences> settingsSharedPreferencesProvider;
    public final Provider<SharedPreferences> userSharedPreferencesProvider;
    public final Provider<SharedPreferences> appSettingsSharedPreferencesProvider;
    public final Provider<SharedPreferences> configVersionSharedPreferencesProvider;
    public final Provider<SharedPreferences> onboardingConfigSharedPreferencesProvider;
    public final Provider<SharedPreferences> availabilitySharedPreferencesProvider;
    public final Provider<SharedPreferences> taskSharedPreferencesProvider;
    public final Provider<SharedPreferences> tripSharedPreferencesProvider;
    public final Provider<SharedPreferences> belnerelTripSharedPreferencesProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<DriverPreferences> driverPreferencesProvider;
    public final Provider<DevicePreferences> devicePreferencesProvider;
    public final Provider<AppStatePreferences> appStatePreferencesProvider;
    /**
     * Yields TokenPreferences over the user preferences store; getRefreshTimeRepository hands out
     * this same provider.
     */
    public final Provider<TokenPreferences> featureFlagCacheProvider;
    public final Provider<LocalUserStore> localUserStoreProvider;
    public final Provider<GenericPreferences> genericPreferencesProvider;
    /**
     * featureFlagsProvider is the same object, so both names share one FeatureFlags instance.
     */
    public final Provider<FeatureFlags> featureFlagProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<VersionConfigPreferences> versionConfigPreferencesProvider;
    public final Provider<OnboardingPreferences> onboardingPreferencesProvider;
    public final Provider<TaskPreferences> taskPreferencesProvider;
    public final Provider<TripPreferences> tripPreferencesProvider;

    // Analytics.
    public final Provider<AniviaTracker> aniviaTrackerProvider;
    public final Provider<NetworkStatus> networkStatusProvider;
    public final Provider<AnalyticsReporter> analyticsReporterProvider;
    public final Provider<TripTracker> tripTrackerProvider;
    public final Provider<AuthTokenAnalytics> authTokenAnalyticsProvider;
    public final Provider<LogoutAnalytics> logoutAnalyticsProvider;
    public final Provider<ApiMetricsAnalytics> apiMetricsAnalyticsProvider;
    public final Provider<ExtendedTracker> extendedTrackerProvider;
    public final Provider<DatabaseErrorTracker> databaseErrorTrackerProvider;
    public final Provider<LoginEventTracker> loginEventTrackerProvider;
    public final Provider<DriverAnalytics> driverAnalyticsProvider;
    public final Provider<TripInfoTracker> tripInfoTrackerProvider;
    public final Provider<PushNotificationTracker> pushNotificationTrackerProvider;
    public final Provider<TripEventLogger> tripEventLoggerProvider;
    public final Provider<InAppMessageTracker> inAppMessageTrackerProvider;
    public final Provider<TripEventMapper> tripEventMapperProvider;
    public final Provider<AvailabilityEventTracker> availabilityEventTrackerProvider;
    public final Provider<TermsAndConditionsAnalytics> termsAndConditionsAnalyticsProvider;
    public final Provider<PickerAuthTracker> pickerAuthTrackerProvider;
    /**
     * These four are the very provider objects aniviaTrackerProvider, driverPreferencesProvider,
     * devicePreferencesProvider and networkStatusProvider under other names.
     */
    public final Provider<AniviaTracker> analyticsClientProvider;
    public final Provider<DriverPreferences> analyticsStoreProvider;
    public final Provider<DevicePreferences> analyticsSessionProvider;
    public final Provider<NetworkStatus> analyticsConfigProvider;

    // Network: the unauthenticated client for sign-in and token refresh, the authenticated one for
    // everything else.
    public final Provider<Cache> cacheProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ApiHeaderInterceptor> apiHeaderInterceptorProvider;
    public final Provider<NetworkErrorInterceptor> networkErrorInterceptorProvider;
    public final Provider<PerimeterXInterceptor> perimeterXInterceptorProvider;
    /**
     * Holds the pass-through interceptor instance that both intercepted clients receive.
     */
    public final Provider<PassThroughInterceptor> requestRewriteConfigProvider;
    public final Provider<OkHttpClient> unauthenticatedOkHttpClientProvider;
    public final Provider<RetrofitClientBuilder> unauthenticatedRestClientProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<RefreshTokenApi> refreshTokenApiProvider;
    public final Provider<AuthRepository> authenticationRepositoryProvider;
    public final Provider<CredentialRepository> credentialsManagerProvider;
    public final Provider<SplashTokenAuthenticator> tokenAuthenticatorProvider;
    /**
     * Scoped, but no client built in the constructor takes it; it is reached only through
     * getFailsafeAuthenticator.
     */
    public final Provider<JobTokenAuthenticator> failsafeAuthenticatorProvider;
    public final Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorInterceptorProvider;
    public final Provider<OkHttpClient> authenticatedOkHttpClientProvider;
    public final Provider<RetrofitClientBuilder> restClientProvider;
    public final Provider<DriverApi> driverApiProvider;
    public final Provider<DriverApi2> driverApi2Provider;
    public final Provider<HttpCacheManager> httpCacheManagerProvider;

    // Driver, availability, feature flags, version check.
    public final Provider<AvailabilityRepository> availabilityRepositoryProvider;
    public final Provider<DriverUseCase> driverUseCaseProvider;
    public final Provider<VersionChecker> versionCheckerProvider;
    public final Provider<AcceptTermsSources> acceptTermsSourcesProvider;
    public final Provider<TermsConditionsUseCase> termsConditionsUseCaseProvider;

    // Database.
    public final Provider<SpadeDatabaseHelper> spadeDatabaseHelperProvider;
    public final Provider<SparkDatabase> sparkDatabaseProvider;
    public final Provider<EvviVoRepository> evviVoRepositoryProvider;
    public final Provider<ParkingBayRepository> parkingBayRepositoryProvider;
    public final Provider<ItemUpcDao> itemUpcDaoProvider;
    public final Provider<SubstituteDao> substituteDaoProvider;
    public final Provider<OfferPriceDao> offerPriceDaoProvider;
    public final Provider<TaskDataSource> taskDataSourceProvider;
    public final Provider<ReturnsDataSource> returnsDataSourceProvider;
    public final Provider<TripDao> tripDaoProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<ReturnsReasonDataSource> returnsReasonDataSourceProvider;
    public final Provider<GsonContextDao> gsonContextDaoProvider;
    public final Provider<ReasonCodeDao> reasonCodeDaoProvider;
    public final Provider<ReturnsRepositoryHolder> returnsRepositoryHolderProvider;
    public final Provider<app.trip.cache.TripStore> tripStoreProvider;
    public final Provider<TaskRepository> taskRepositoryProvider;
    public final Provider<TripReturnsLoader> tripReturnsLoaderProvider;
    /**
     * A DriverApi2 created from its own Retrofit builder over the authenticated client, separate
     * from driverApi2Provider.
     */
    public final Provider<DriverApi2> orchestratorApiProvider;

    // Start-up services and the workers' factories.
    public final Provider<CacheConfig> cacheConfigProvider;
    public final Provider<PickingService> pickingServiceProvider;
    public final Provider<AppNotificationManager> appNotificationManagerProvider;
    public final Provider<DeliveryStatusRepository> deliveryStatusRepositoryProvider;
    public final Provider<TripStatusWorkerFactory> tripStatusWorkerFactoryProvider;
    public final Provider<TaskStatusWorkerFactory> taskStatusWorkerFactoryProvider;
    public final Provider<DeliveryStatusWorkerFactory> deliveryStatusWorkerFactoryProvider;
    public final Provider<FeedbackWorkerFactory> feedbackWorkerFactoryProvider;
    public final Provider<MileageWorkerFactory> mileageWorkerFactoryProvider;
    public final Provider<AlneZaWorkerFactory> alneZaWorkerFactoryProvider;
    public final Provider<UpdateContainerWorkerFactory> updateContainerWorkerFactoryProvider;
    public final Provider<TermsAndConditionWorkerFactory> termsAndConditionWorkerFactoryProvider;

    /**
     * No binding's get runs here: factories and lambdas only capture providers, so no DAO, client,
     * tracker or repository exists until first requested. Each provider must be assigned before a
     * later statement passes it on, which fixes the order below.
     */
    public AppComponent(SecurePrefsFactory securePrefsFactory, NetworkModule networkModule, BaseModule baseModule, EmptyModule emptyModule, DatabaseMigrations databaseMigrations, DefaultConstructorMarker marker) {
        this.securePrefsFactory = securePrefsFactory;
        this.networkModule = networkModule;
        this.baseModule = baseModule;
        this.emptyModule = emptyModule;
        this.databaseMigrations = databaseMigrations;
        // The application comes from securePrefsFactory and becomes both the context field and
        // AppModule's argument.
        SparkDriverApplication application = securePrefsFactory.application;
        this.appModule = new AppModule(application);
        this.context = application;

        // InstanceFactory returns this exact application object on every get.
        this.contextProvider = InstanceFactory.create(this.context);
        // DoubleCheck builds the Resources on the first get and returns that object afterwards,
        // locking so that concurrent first calls still build only one.
        this.resourcesProvider = DoubleCheck.provider(new ResourcesProvider(securePrefsFactory, contextProvider));
        this.hardwareUtilProvider = DoubleCheck.provider(HardwareUtilProvider.InstanceHolder.INSTANCE);
        // The crash reporter is scoped and built over the scoped hardware utility.
        this.crashReporterProvider = DoubleCheck.provider(new CrashReporterProvider(hardwareUtilProvider));
        this.databaseKeyProvider = DoubleCheck.provider(new PackageNameProvider(securePrefsFactory, resourcesProvider, crashReporterProvider, DataPathResolverProvider.InstanceHolder.INSTANCE));
        this.gsonProvider = DoubleCheck.provider(new GsonFactory(networkModule, new FormatterFactory(networkModule)));
        this.workManagerProvider = new WorkManagerProvider(contextProvider);

        // Each store is scoped, so every wrapper over a given file shares one SharedPreferences
        // object; of these twelve stores, only the onboarding one is built without
        // databaseKeyProvider.
        this.driverSharedPreferencesProvider = DoubleCheck.provider(new DriverPreferencesFactory(securePrefsFactory, databaseKeyProvider));
        this.deviceSharedPreferencesProvider = DoubleCheck.provider(new DevicePreferencesFactory(securePrefsFactory, databaseKeyProvider));
        this.settingsSharedPreferencesProvider = DoubleCheck.provider(new SpadeSettingsProvider(securePrefsFactory, databaseKeyProvider));
        this.userSharedPreferencesProvider = DoubleCheck.provider(new UserPrefsProvider(securePrefsFactory, databaseKeyProvider));
        this.appSettingsSharedPreferencesProvider = DoubleCheck.provider(new AppSettingsPrefsProvider(securePrefsFactory, databaseKeyProvider));
        this.configVersionSharedPreferencesProvider = DoubleCheck.provider(new ConfigVersionRepositoryProvider(securePrefsFactory, databaseKeyProvider));
        this.onboardingConfigSharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(securePrefsFactory));
        this.availabilitySharedPreferencesProvider = DoubleCheck.provider(new AvailabilityRepositoryProvider(securePrefsFactory, databaseKeyProvider));
        this.taskSharedPreferencesProvider = DoubleCheck.provider(new TaskPrefsProvider(securePrefsFactory, databaseKeyProvider));
        this.tripSharedPreferencesProvider = DoubleCheck.provider(new TripPrefsProvider(securePrefsFactory, databaseKeyProvider));
        this.belnerelTripSharedPreferencesProvider = DoubleCheck.provider(new BelnerelTripPrefsProvider(securePrefsFactory, databaseKeyProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(new AppStatusRepositoryProvider(securePrefsFactory, databaseKeyProvider));
        // The wrappers are not scoped: each get goes through its factory again, over the shared
        // store and, where taken, the shared Gson.
        this.driverPreferencesProvider = new app.prefs.DriverPreferencesFactory(driverSharedPreferencesProvider, gsonProvider);
        this.devicePreferencesProvider = new app.prefs.DevicePreferencesFactory(deviceSharedPreferencesProvider);
        this.appStatePreferencesProvider = new AppStatePreferencesFactory(settingsSharedPreferencesProvider, gsonProvider);
        this.featureFlagCacheProvider = new TokenPreferencesFactory(userSharedPreferencesProvider);
        this.localUserStoreProvider = new LocalUserStoreFactory(userSharedPreferencesProvider);
        this.genericPreferencesProvider = new GenericPreferencesFactory(appSettingsSharedPreferencesProvider);
        // FeatureFlags is scoped and reads the app settings store through RawPreferencesFactory
        // rather than through GenericPreferences.
        this.featureFlagProvider = DoubleCheck.provider(new FeatureFlagsFactory(new RawPreferencesFactory(appSettingsSharedPreferencesProvider)));
        this.featureFlagsProvider = featureFlagProvider;
        this.versionConfigPreferencesProvider = new VersionConfigPreferencesFactory(configVersionSharedPreferencesProvider, gsonProvider);
        // Onboarding preferences also take the shared FeatureFlags provider.
        this.onboardingPreferencesProvider = new OnboardingPreferencesFactory(onboardingConfigSharedPreferencesProvider, gsonProvider, featureFlagProvider);
        this.taskPreferencesProvider = new TaskPreferencesFactory(taskSharedPreferencesProvider, gsonProvider);
        this.tripPreferencesProvider = new TripPreferencesFactory(tripSharedPreferencesProvider, gsonProvider);

        // The base OkHttpClient is scoped and shared: the tracker's timeout client, the
        // unauthenticated client and the authenticated client are all built from it.
        this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(securePrefsFactory));
        // The tracker's HTTP client comes from TimeoutHttpClientProvider over the base client, not
        // from either intercepted client.
        this.aniviaTrackerProvider = DoubleCheck.provider(new PromiseEngineProvider(securePrefsFactory, contextProvider, new TimeoutHttpClientProvider(securePrefsFactory, okHttpClientProvider), new PromiseClientProvider(securePrefsFactory)));
        // Two classes share the simple name ConnectivityManagerProvider; the fully qualified one
        // wraps the one from this package.
        this.networkStatusProvider = new app.support.ConnectivityManagerProvider(new ConnectivityManagerProvider(securePrefsFactory, contextProvider));
        // This and the trackers down to availabilityEventTrackerProvider all take the same five
        // inputs in the same order and are not scoped; analyticsReporterProvider uses
        // TripTrackerFactory while tripTrackerProvider uses TripTrackerProvider.
        this.analyticsReporterProvider = new TripTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.tripTrackerProvider = new TripTrackerProvider(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.authTokenAnalyticsProvider = new AuthTokenAnalyticsFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.logoutAnalyticsProvider = new LogoutAnalyticsFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.apiMetricsAnalyticsProvider = new ApiMetricsAnalyticsFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.extendedTrackerProvider = new AppTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.databaseErrorTrackerProvider = new DatabaseErrorTrackerProvider(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.loginEventTrackerProvider = new LoginTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.driverAnalyticsProvider = new FraudEventTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.tripInfoTrackerProvider = new TripInfoTrackerProvider(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.pushNotificationTrackerProvider = new PushNotificationTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.tripEventLoggerProvider = new TripEventLoggerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.inAppMessageTrackerProvider = new OfferEventLoggerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.tripEventMapperProvider = new LocalTrackerProvider(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        this.availabilityEventTrackerProvider = new AvailabilityTrackerFactory(aniviaTrackerProvider, driverPreferencesProvider, devicePreferencesProvider, networkStatusProvider, resourcesProvider);
        // Built on the reporter provider rather than on the five inputs.
        this.termsAndConditionsAnalyticsProvider = new TermsAndConditionsAnalyticsFactory(analyticsReporterProvider);
        // Each get calls analytics() and so builds a new PickerAuthTracker from the five inputs as
        // they are at that moment.
        this.pickerAuthTrackerProvider = () -> analytics(PickerAuthTracker::new);
        this.analyticsClientProvider = aniviaTrackerProvider;
        this.analyticsStoreProvider = driverPreferencesProvider;
        this.analyticsSessionProvider = devicePreferencesProvider;
        this.analyticsConfigProvider = networkStatusProvider;

        // The debug network interceptor and the cache value are absent in this build.
        Provider nullProvider = new ModuleNullProvider(baseModule);
        // The same empty provider goes to both the header interceptor and the PerimeterX
        // interceptor.
        Provider<Empty> pxManagerWrapperProvider = EmptyProvider.InstanceHolder.INSTANCE;
        // The HTTP cache is scoped, so the authenticated client and every HttpCacheManager work on
        // one Cache.
        this.cacheProvider = DoubleCheck.provider(new HttpCacheFactory(networkModule, contextProvider));
        // Not scoped; its inputs are the local user store, resources, hardware utility, device and
        // driver preferences, the empty provider and a service config built from resources.
        this.apiHeaderInterceptorProvider = new RestHeadersInterceptorFactory(networkModule, localUserStoreProvider, resourcesProvider, hardwareUtilProvider, devicePreferencesProvider, driverPreferencesProvider, pxManagerWrapperProvider, new ServiceConfigFactory(networkModule, resourcesProvider));
        this.networkErrorInterceptorProvider = new NetworkErrorInterceptorFactory(gsonProvider, apiMetricsAnalyticsProvider);
        this.perimeterXInterceptorProvider = new PerimeterXInterceptorFactory(tripTrackerProvider, pxManagerWrapperProvider);
        this.requestRewriteConfigProvider = PassThroughInterceptorProvider.InstanceHolder.instance;
        // Unauthenticated chain: the base client plus the header, error and PerimeterX
        // interceptors, the null slot and the pass-through interceptor, with no authenticator,
        // cache or refresh-token validator.
        this.unauthenticatedOkHttpClientProvider = DoubleCheck.provider(new InterceptedHttpClientProvider(networkModule, okHttpClientProvider, apiHeaderInterceptorProvider, networkErrorInterceptorProvider, perimeterXInterceptorProvider, nullProvider, requestRewriteConfigProvider));
        // The auth and refresh-token APIs below are created from this builder, so sign-in and
        // token refresh go through the unauthenticated client.
        this.unauthenticatedRestClientProvider = DoubleCheck.provider(new BackupRestClientProvider(networkModule, gsonProvider, resourcesProvider, unauthenticatedOkHttpClientProvider));
        this.authApiProvider = DoubleCheck.provider(new ApiServiceProvider(networkModule, unauthenticatedRestClientProvider));
        this.refreshTokenApiProvider = DoubleCheck.provider(new TokenServiceProvider(networkModule, unauthenticatedRestClientProvider));
        // Scoped: both authenticators, the credential repository, the refresh validator and the
        // driver use case share this AuthRepository.
        this.authenticationRepositoryProvider = DoubleCheck.provider(new AuthenticationDataProvider(emptyModule, new UnauthenticatedRepositoryFactory(authApiProvider, tripTrackerProvider), localUserStoreProvider, featureFlagCacheProvider, authTokenAnalyticsProvider, pickerAuthTrackerProvider));
        // Not scoped: each get goes through CredentialRepositoryFactory again.
        this.credentialsManagerProvider = new CredentialRepositoryFactory(contextProvider, genericPreferencesProvider, authenticationRepositoryProvider, driverAnalyticsProvider, loginEventTrackerProvider);
        // One instance of each authenticator: the splash screen sets the refresh flag on the one
        // that the authenticated client uses.
        this.tokenAuthenticatorProvider = DoubleCheck.provider(new OfferServiceFactory(contextProvider, authenticationRepositoryProvider, refreshTokenApiProvider, authTokenAnalyticsProvider, logoutAnalyticsProvider, credentialsManagerProvider));
        // Takes the same repository, refresh API, analytics and credential inputs as the token
        // authenticator, plus the extended tracker, but no context.
        this.failsafeAuthenticatorProvider = DoubleCheck.provider(new JobTokenAuthenticatorProvider(authenticationRepositoryProvider, refreshTokenApiProvider, authTokenAnalyticsProvider, logoutAnalyticsProvider, credentialsManagerProvider, extendedTrackerProvider));
        // Not scoped; it takes the token preferences, token analytics, auth repository, API
        // metrics and refresh API.
        this.refreshTokenValidatorInterceptorProvider = new RefreshTokenValidatorInterceptorFactory(featureFlagCacheProvider, authTokenAnalyticsProvider, authenticationRepositoryProvider, apiMetricsAnalyticsProvider, refreshTokenApiProvider);
        // Authenticated chain: adds the HTTP cache, the token authenticator from
        // OfferServiceFactory and the refresh-token validator to the interceptors of the
        // unauthenticated chain; that authenticator's refresh API was built on the unauthenticated
        // client.
        this.authenticatedOkHttpClientProvider = DoubleCheck.provider(new CachingClientFactory(networkModule, cacheProvider, okHttpClientProvider, tokenAuthenticatorProvider, apiHeaderInterceptorProvider, networkErrorInterceptorProvider, refreshTokenValidatorInterceptorProvider, nullProvider, requestRewriteConfigProvider, perimeterXInterceptorProvider));
        // The main Retrofit builder; DriverApi and DriverApi2 are each created from it once and
        // shared.
        this.restClientProvider = DoubleCheck.provider(new MainRestClientProvider(networkModule, gsonProvider, resourcesProvider, authenticatedOkHttpClientProvider));
        this.driverApiProvider = DoubleCheck.provider(new ApiServiceFactory(networkModule, restClientProvider));
        this.driverApi2Provider = DoubleCheck.provider(new LoginApiServiceFactory(networkModule, restClientProvider));
        // Not scoped, but every HttpCacheManager it builds receives the one shared Cache provider.
        this.httpCacheManagerProvider = new HttpCacheManagerProvider(cacheProvider);

        // Availability combines a remote service over DriverApi with a local store over the
        // availability preferences and Gson, plus the availability tracker.
        this.availabilityRepositoryProvider = new AvailabilityRepositoryFactory(new AvailabilityServiceProvider(driverApiProvider), new q.a.a.b.f.availability.AvailabilityRepositoryProvider(availabilitySharedPreferencesProvider, gsonProvider), availabilityEventTrackerProvider);
        // Not scoped; getDriverUseCase and its aliases all go through this factory, over the
        // shared API and auth repository.
        this.driverUseCaseProvider = new DriverUseCaseFactory(driverPreferencesProvider, httpCacheManagerProvider, authenticationRepositoryProvider, driverApiProvider, availabilityRepositoryProvider, appStatePreferencesProvider);
        // Version checks use the unauthenticated auth API.
        this.versionCheckerProvider = new VersionChecker_Factory(authApiProvider, versionConfigPreferencesProvider);

        // The SPADE.db helper is scoped; its DatabaseWrapper is created here once and passed as a
        // fixed instance.
        this.spadeDatabaseHelperProvider = DoubleCheck.provider(new ServiceContextProvider(securePrefsFactory, contextProvider, databaseErrorTrackerProvider, InstanceFactory.create(new DatabaseWrapper())));
        // The Room database is scoped and built with the migrations passed to the constructor; the
        // EvviVo and parking bay DAOs come from it.
        this.sparkDatabaseProvider = DoubleCheck.provider(new SparkDatabaseFactory(databaseMigrations, contextProvider));
        this.evviVoRepositoryProvider = new EvviVoRepositoryFactory(new EvviVoDaoFactory(databaseMigrations, sparkDatabaseProvider), EvviVoModuleFactory.InstanceHolder.INSTANCE);
        this.parkingBayRepositoryProvider = new ParkingBayRepositoryFactory(new ParkingBayDaoFactory(databaseMigrations, sparkDatabaseProvider), ParkingBayMapperFactory.InstanceHolder.INSTANCE);
        // The DAOs open SPADE.db through the one helper, passing this name where a key is taken.
        // Their factories are Provider<Object>, hence the raw casts.
        this.databaseNameProvider = InstanceFactory.create("SPADE.db");
        // Not scoped; the substitute and order item DAOs both take this provider.
        this.itemUpcDaoProvider = new ItemUpcDaoProvider(databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.substituteDaoProvider = (Provider) new SubstituteDaoFactory(itemUpcDaoProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.offerPriceDaoProvider = (Provider) new ItemDaoFactory(databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        // The task data source joins order items, customers, task event statuses and a secondary
        // DAO; the status DAO comes from a lambda that builds a fresh TaskEventStatusRepository
        // filled by dao() on each get.
        this.taskDataSourceProvider = (Provider) new TaskRepositoryFactory((Provider) new OrderItemDaoFactory(substituteDaoProvider, itemUpcDaoProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider), new CustomerDaoProvider(databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider), () -> dao(new TaskEventStatusRepository()), new SecondaryDaoProvider(databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider), databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.returnsDataSourceProvider = (Provider) new ReturnItemDaoFactory(substituteDaoProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.returnsRepositoryHolderProvider = new ReturnsRepositoryFactory(returnsDataSourceProvider);
        this.returnsReasonDataSourceProvider = (Provider) new ReturnReasonDaoFactory(gsonProvider, contextProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.gsonContextDaoProvider = new GsonContextDaoProvider(gsonProvider, contextProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        this.reasonCodeDaoProvider = (Provider) new GsonDaoFactory(gsonProvider, contextProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        // The trip DAO spans both databases: task data and offer prices from SPADE.db, EvviVo and
        // parking bays from the Room database.
        this.tripDaoProvider = new TripDaoProvider(taskDataSourceProvider, offerPriceDaoProvider, evviVoRepositoryProvider, parkingBayRepositoryProvider, databaseErrorTrackerProvider, databaseNameProvider, spadeDatabaseHelperProvider);
        // Fully qualified because app.belnerel.storage has its own TripStore, which
        // belnerelRepository uses.
        this.tripStoreProvider = new app.trip.cache.TripRepositoryFactory(tripDaoProvider, tripPreferencesProvider);
        // Delivery statuses are kept in the task preferences store; the delivery status worker
        // reads the same repository provider.
        this.deliveryStatusRepositoryProvider = new DeliveryStatusRepositoryProvider(new DeliveryStatusLocalDataSourceProvider(taskSharedPreferencesProvider, gsonProvider));
        // The task repository's status updates reach the work manager, trip store, trip event
        // logger, both driver APIs and the delivery status worker's dependencies.
        this.taskRepositoryProvider = new TaskRepositoryProvider(new UpdateTaskStatusCallableFactory(workManagerProvider, tripStoreProvider, tripEventLoggerProvider, driverApi2Provider, driverApiProvider, new DeliveryStatusWorkerDependenciesProvider(workManagerProvider, deliveryStatusRepositoryProvider)), new TaskManagerProvider(taskPreferencesProvider, taskDataSourceProvider), returnsDataSourceProvider);
        this.tripReturnsLoaderProvider = new TripActionsProvider(tripPreferencesProvider, workManagerProvider, new WorkManagerProviderFactory(workManagerProvider), tripDaoProvider, tripEventLoggerProvider);
        // A local scoped builder over the authenticated client, captured only by the lambda below.
        Provider<RetrofitClientBuilder> orchestratorRestClientProvider = DoubleCheck.provider(new OrchestratorRestClientProvider(networkModule, gsonProvider, resourcesProvider, authenticatedOkHttpClientProvider));
        // Scoped lambda: the first get builds the orchestrator Retrofit and creates DriverApi2
        // from it, and later gets return that same API.
        this.orchestratorApiProvider = DoubleCheck.provider(() -> orchestratorRestClientProvider.get().build().create(DriverApi2.class));

        // Each get builds a new AcceptTermsSources with its own LocalTermsDataSource filled by
        // dao().
        this.acceptTermsSourcesProvider = () -> new AcceptTermsSources(dao(new LocalTermsDataSource()), driverApi2Provider.get());
        this.termsConditionsUseCaseProvider = new TermsConditionsUseCaseFactory(appStatePreferencesProvider, acceptTermsSourcesProvider, driverUseCaseProvider, driverApi2Provider, termsAndConditionsAnalyticsProvider);

        // The cache config receives the module's nullable value through NullableModuleProvider
        // over the same null provider the clients receive.
        this.cacheConfigProvider = new CacheConfigFactory(contextProvider, new NullableModuleProvider(baseModule, nullProvider), databaseKeyProvider);
        // Scoped; the picking SDK and session info come from fixed holder instances.
        this.pickingServiceProvider = DoubleCheck.provider(new PickingManagerFactory(PickingSdkProvider.PickingSdkInstanceHolder.INSTANCE, SessionInfoProvider.SessionInfoInstanceHolder.INSTANCE, tripInfoTrackerProvider));
        // Each get builds a new updater, constructed exactly as notificationReceiptUpdater() does.
        Provider<NotificationReceiptUpdater> notificationReceiptUpdaterProvider = () -> new NotificationReceiptUpdater(driverApi2Provider.get(), driverUseCaseProvider.get(), inAppMessageTrackerProvider.get());
        // The notification manager is scoped; its system notification manager, sound manager, push
        // tracker and receipt updater come from the providers passed here.
        this.appNotificationManagerProvider = DoubleCheck.provider(new NotificationCenterProvider(securePrefsFactory, contextProvider, new NotificationManagerFactory(securePrefsFactory, contextProvider), new NotificationSoundManagerProvider(new AudioManagerProvider(securePrefsFactory)), pushNotificationTrackerProvider, notificationReceiptUpdaterProvider));

        // The worker factories below are not scoped; most take DriverApi and analytics built on
        // the reporter, while the AlneZa chain's analytics take the trip event mapper.
        this.tripStatusWorkerFactoryProvider = new TripStatusWorkerFactory_Factory(new TripStatusUseCase_Factory(driverApiProvider, new TripStatusAnalytics_Factory(analyticsReporterProvider)));
        Provider<TaskStatusAnalytics> taskStatusAnalyticsProvider = new TaskStatusAnalyticsProvider(analyticsReporterProvider);
        // The lambda builds new TaskStatusDependencies from DriverApi and the status analytics on
        // each get.
        this.taskStatusWorkerFactoryProvider = new TaskStatusWorkerFactoryProvider(() -> new TaskStatusDependencies(driverApiProvider.get(), taskStatusAnalyticsProvider.get()));
        this.deliveryStatusWorkerFactoryProvider = new DeliveryStatusWorkerFactoryProvider(new DeliveryStatusDependenciesProvider(driverApiProvider, new DeliveryStatusAnalyticsProvider(analyticsReporterProvider), deliveryStatusRepositoryProvider));
        this.feedbackWorkerFactoryProvider = new FeedbackWorkerFactoryProvider(new FeedbackDependenciesProvider(driverApiProvider, new FeedbackAnalyticsProvider(analyticsReporterProvider)));
        this.mileageWorkerFactoryProvider = new MileageWorkerFactoryProvider(new MileageDependenciesProvider(driverApiProvider, new MileageAnalyticsProvider(analyticsReporterProvider)));
        // The AlneZa preferences provider here, like the container one below, is built from
        // securePrefsFactory alone, without DoubleCheck or the key provider.
        this.alneZaWorkerFactoryProvider = new AlneZaWorkerFactory_Factory(new AlneZaUseCase_Factory(driverApiProvider, new AlneZaAnalytics_Factory(tripEventMapperProvider), new AlneZaRepository_Factory(new AlneZaLocalDataSource_Factory(new AlneZaPrefsProvider(securePrefsFactory), gsonProvider))));
        this.updateContainerWorkerFactoryProvider = new UpdateContainerWorkerFactoryProvider(new UpdateContainerInteractorFactory(driverApiProvider, new ContainerAnalyticsFactory(analyticsReporterProvider), new UpdateContainerRepositoryFactory(new UpdateContainerLocalDataSourceFactory(new ContainerPrefsProvider(securePrefsFactory), gsonProvider))));
        // The terms worker factory shares the terms use case provider with
        // termsConditionsInteractor.
        this.termsAndConditionWorkerFactoryProvider = new TermsAndConditionWorkerFactoryProvider(termsConditionsUseCaseProvider);
    }

    /** Fills the fields that every DAO of SPADE.db takes from the graph. */
    private <T extends DatabaseDao> T dao(T dao) {
        // The three values are read at call time; the helper is scoped but the error tracker is
        // not, so each DAO filled here gets its tracker through the factory again.
        dao.errorReporter = databaseErrorTrackerProvider.get();
        dao.databaseName = databaseNameProvider.get();
        dao.dbHelper = spadeDatabaseHelperProvider.get();
        return dao;
    }

    private <T> T analytics(AnalyticsFactory<T> factory) {
        // Reads the five shared inputs at call time and passes them to a tracker constructor;
        // since callers pass X::new, every call returns a new tracker.
        return factory.create(aniviaTrackerProvider.get(), driverPreferencesProvider.get(), devicePreferencesProvider.get(), networkStatusProvider.get(), resourcesProvider.get());
    }

    /** The constructor shared by the analytics trackers. */
    private interface AnalyticsFactory<T> {
        /**
         * Parameters are in the order the referenced tracker constructors take them; a constructor
         * with another order could not be passed as X::new.
         */
        T create(AniviaTracker tracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources);
    }

    public Resources getResources() {
        return resourcesProvider.get();
    }

    public DriverUseCase getDriverUseCase() {
        return driverUseCaseProvider.get();
    }

    /**
     * driverUseCase, sessionManager and driverRepository all return getDriverUseCase(), so all
     * three behave alike.
     */
    public DriverUseCase driverUseCase() {
        return getDriverUseCase();
    }

    public DriverUseCase sessionManager() {
        return getDriverUseCase();
    }

    public DriverUseCase driverRepository() {
        return getDriverUseCase();
    }

    public AppStatePreferences getAppStatePreferences() {
        return appStatePreferencesProvider.get();
    }

    /**
     * Returns what getAppStatePreferences returns, under another name.
     */
    public AppStatePreferences getOnboardingStepStore() {
        return getAppStatePreferences();
    }

    /**
     * Returns Resources under this name.
     */
    public Resources getAnalyticsContext() {
        return getResources();
    }

    public VersionChecker getVersionChecker() {
        return versionCheckerProvider.get();
    }

    public FeatureFlagSync featureFlagManager() {
        // Built on every call with the unauthenticated auth API, the shared FeatureFlags and
        // FEATURE_FLAG_QUERY; two calls give two syncs over one FeatureFlags.
        return new FeatureFlagSync(authApiProvider.get(), featureFlagProvider.get(), FEATURE_FLAG_QUERY);
    }

    public FeatureFlagSync getFeatureFlagManager() {
        return featureFlagManager();
    }

    public TermsConditionsUseCase termsConditionsInteractor() {
        return termsConditionsUseCaseProvider.get();
    }

    /**
     * Returns a LogoutAnalytics from its provider under this name.
     */
    public LogoutAnalytics preferencesManager() {
        return logoutAnalyticsProvider.get();
    }

    public TripRepositoryHolder belnerelRepository() {
        // Each call builds a new TripRepositoryHolder over the shared belnerel trip store;
        // getTripManager, for example, ends up with two holders, its own and the one inside
        // getTripStatusRepository.
        Provider<app.belnerel.storage.TripStore> tripStoreProvider = new TripStoreFactory(belnerelTripSharedPreferencesProvider, gsonProvider);
        return new TripRepositoryHolder(tripStoreProvider.get());
    }

    public RecoveryPasswordInteractor getRecoveryPasswordInteractor() {
        // Password recovery uses the unauthenticated auth API and a new StatusTracker from
        // analytics().
        return new RecoveryPasswordInteractor(authApiProvider.get(), analytics(StatusTracker::new));
    }

    public RecoveryPasswordInteractor passwordResetRepository() {
        return getRecoveryPasswordInteractor();
    }

    public LogoutUseCase repositoryDataManager() {
        // DriverApi and the driver use case are fetched once so the reason code and feedback cause
        // repositories share them.
        DriverApi driverApi = driverApiProvider.get();
        DriverUseCase driverUseCase = getDriverUseCase();
        // A new LogoutUseCase on every call, holding a fresh ColdChainExpiryDao filled by dao();
        // tripInteractor, tripViewState and provideHomePresenter each build their own through this
        // method.
        return new LogoutUseCase(
                authenticationRepositoryProvider.get(),
                taskRepositoryProvider.get(),
                tripReturnsLoaderProvider.get(),
                driverUseCase,
                getAppStatePreferences(),
                new ReturnReasonsRepository(new ReturnsReasonRepository(returnsReasonDataSourceProvider.get()), new ReasonCodesDependencies(driverApi, driverUseCase)),
                returnsRepositoryHolderProvider.get(),
                new FeedbackCausesRepository(gsonContextDaoProvider.get(), new app.feedback.causes.factory.FeedbackCausesDependencies(driverApi, workManagerProvider.get())),
                new OfferPriceCleanupSource(offerPriceDaoProvider.get()),
                pushNotificationDependencies(),
                httpCacheManagerProvider.get(),
                availabilityRepositoryProvider.get(),
                new ReasonCodesRepository(reasonCodeDaoProvider.get()),
                onboardingPreferencesProvider.get(),
                new ColdChainExpiryRepository(new ColdChainCancellationLocalStore(dao(new ColdChainExpiryDao())), new ColdChainExpiryRemoteStore(orchestratorApiProvider.get())),
                evviVoRepositoryProvider.get(),
                acceptTermsSourcesProvider.get(),
                parkingBayRepositoryProvider.get());
    }

    public LogoutUseCase getRepositoryDataManager() {
        return repositoryDataManager();
    }

    private PushNotificationDependencies pushNotificationDependencies() {
        // Each call builds a PushTokenStore over the shared device store and takes the
        // FirebaseMessaging singleton.
        return new PushNotificationDependencies(new PushNotificationSettingsDependencies(driverApiProvider.get(), driverApi2Provider.get()), new PushTokenStore(deviceSharedPreferencesProvider.get()), FirebaseMessaging.getInstance());
    }

    public PushRegistrationManager getPushNotificationInteractor() {
        // Fetched once so NotificationEnabler, SessionDependencies and the holders below receive
        // the same instances; appStatePreferences in particular is not scoped.
        AuthRepository authRepository = authenticationRepositoryProvider.get();
        AppStatePreferences appStatePreferences = getAppStatePreferences();
        AppNotificationManager appNotificationManager = appNotificationManagerProvider.get();
        return new PushRegistrationManager(authRepository, getDriverUseCase(), pushNotificationDependencies(), devicePreferencesProvider.get(),
                analytics(PushTokenTracker::new),
                new NotificationEnabler(authRepository, context, appStatePreferences, appNotificationManager),
                new SessionDependencies(authRepository, appStatePreferences, context, appNotificationManager),
                new NotificationHolder(appNotificationManager), new NotificationSource(appNotificationManager),
                new JsonConfig(gsonProvider.get(), new JsonUtils()), pushNotificationTrackerProvider.get(),
                new AppNotificationHolder(context, appNotificationManager));
    }

    // Members that the login screen reads as Kotlin properties.

    public Provider<CrashReporter> getCrashReportWrapper() {
        // These getters return the provider itself, not an instance; whether the caller's get
        // shares an object depends on the DoubleCheck wrapping set in the constructor.
        return crashReporterProvider;
    }

    public Provider<AuthRepository> getAuthenticationRepository() {
        return authenticationRepositoryProvider;
    }

    public Provider<AniviaTracker> getTracker() {
        return aniviaTrackerProvider;
    }

    public Provider<DriverPreferences> getCommonParams() {
        return driverPreferencesProvider;
    }

    public Provider<DevicePreferences> getDeviceRepository() {
        return devicePreferencesProvider;
    }

    public Provider<VersionConfigPreferences> getConfigVersionRepository() {
        return versionConfigPreferencesProvider;
    }

    public Provider<JobTokenAuthenticator> getFailsafeAuthenticator() {
        return failsafeAuthenticatorProvider;
    }

    public Provider<SplashTokenAuthenticator> getTokenAuthenticator() {
        return tokenAuthenticatorProvider;
    }

    /**
     * Hands out featureFlagCacheProvider, the TokenPreferences binding.
     */
    public Provider<TokenPreferences> getRefreshTimeRepository() {
        return featureFlagCacheProvider;
    }

    public Provider<CredentialRepository> getCredentialsManager() {
        return credentialsManagerProvider;
    }

    public HttpCacheManager getCacheRepository() {
        // Not scoped: each call goes through HttpCacheManagerProvider over the shared Cache.
        return httpCacheManagerProvider.get();
    }

    public UrlLauncher getSparkLinkManager() {
        // A new UrlLauncher per call over the application context.
        return new UrlLauncher(context);
    }

    public MapTracker getUiAnalyticsManager() {
        // Like every analytics(...) caller, this returns a new tracker per call.
        return analytics(MapTracker::new);
    }

    public app.util2.MapIntentLauncher getMapIntentLauncher() {
        return new app.util2.MapIntentLauncher(context);
    }

    public app.analytics.events.MapErrorAnalytics getMapErrorAnalytics() {
        return analytics(app.analytics.events.MapErrorAnalytics::new);
    }

    public app.analytics.events.LocationEventTracker getLocationEventTracker() {
        return analytics(app.analytics.events.LocationEventTracker::new);
    }

    public app.analytics.events.CancellationTracker getCancellationTracker() {
        return analytics(app.analytics.events.CancellationTracker::new);
    }

    /** The component of a scan result screen; its module provides nothing yet. */
    public final class ResultComponentImpl implements ScanResult {
        /**
         * An inner, non-static class, so each instance keeps a reference to its AppComponent.
         */
        public final ResultModule resultModule;

        public ResultComponentImpl(ResultModule resultModule, DefaultConstructorMarker marker) {
            this.resultModule = resultModule;
        }
    }

    // Members that the trip flow reads (trip repository, tracking receiver and service).

    public app.data.trip.TripRepository getTripRepository() {
        // Each call builds a Retrofit from the shared main builder and creates a PickupStatusApi
        // for the fetcher, plus a fresh AlneZa repository over a new preferences provider.
        app.trip.fetch.TripFetcher tripFetcher = new app.trip.fetch.TripFetcher(driverApiProvider.get(), restClientProvider.get().build().create(app.network.PickupStatusApi.class), workManagerProvider.get(), tripEventLoggerProvider.get(),
                new AlneZaRepository_Factory(new AlneZaLocalDataSource_Factory(new AlneZaPrefsProvider(securePrefsFactory), gsonProvider)).get());
        // A new TripRepository per call, so callers that each call this get separate repositories.
        return new app.data.trip.TripRepository(tripFetcher, tripStoreProvider.get(), getVersionChecker(), tripEventLoggerProvider.get(),
                new app.feedback.causes.factory.FeedbackCausesDependencies(driverApiProvider.get(), workManagerProvider.get()));
    }

    /**
     * Not scoped, so each call goes through TripEventLoggerFactory again.
     */
    public TripEventLogger getTripAnalyticsManager() {
        return tripEventLoggerProvider.get();
    }

    public app.analytics.events.TrackingServiceAnalytics getTrackingServiceAnalyticsManager() {
        return analytics(app.analytics.events.TrackingServiceAnalytics::new);
    }

    public app.location.TrackingServiceController getTrackingServiceController() {
        // The tracking controller gets a new analytics instance and the trip preferences on each
        // call.
        return new app.location.TrackingServiceController(context, getTrackingServiceAnalyticsManager(), tripPreferencesProvider.get());
    }

    public app.location.LocationPreferences getLocationPreferences() {
        return new app.location.LocationPreferences(deviceSharedPreferencesProvider.get());
    }

    public app.util2.LocationPermissionChecker getLocationPermissionChecker() {
        return new app.util2.LocationPermissionChecker(context);
    }

    public app.trip.details.cancel.TripDriverState tripDriverState() {
        // Takes no dependencies; each call returns a new instance.
        return new app.trip.details.cancel.TripDriverState();
    }

    public app.barcode.scan.TripStatusRepository getTripStatusRepository() {
        // The status repository gets its own holder from belnerelRepository().
        return new app.barcode.scan.TripStatusRepository(driverApiProvider.get(), belnerelRepository(), analytics(app.analytics.events.BelnerelTaskEventTracker::new));
    }

    public app.analytics.events.BelnerelEventTracker getBelnerelEventTracker() {
        return analytics(app.analytics.events.BelnerelEventTracker::new);
    }

    /** The sort-center trip: local copy, server status posts and their analytics. */
    public app.trip.status.TripManager getTripManager() {
        app.barcode.scan.TripRepositoryHolder holder = belnerelRepository();
        // The TripDataSource reads holder.repository from the same holder as the event publisher.
        return new app.trip.status.TripManager(getDriverUseCase(), getTripStatusRepository(),
                new app.trip.events.TripEventPublisher(driverApiProvider.get(), holder, analytics(app.analytics.events.BelnerelTaskEventTracker::new)),
                new app.trip.data.TripDataSource(holder.repository), getBelnerelEventTracker());
    }

    public com.miroro.sparkdriver.ui.CheckTripLocationPresenter getCheckTripLocationPresenter() {
        // A new presenter over a new DeviceLocationProvider per call.
        return new com.miroro.sparkdriver.ui.CheckTripLocationPresenter(getDeviceLocationProvider());
    }

    public app.location.DeviceLocationProvider getDeviceLocationProvider() {
        // getSystemService returns Object, hence the cast to LocationManager; the application is
        // passed both directly and inside AppContextHolder.
        return new app.location.DeviceLocationProvider(context, new app.location.AppContextHolder(context), getLocationPermissionChecker(), getLocationEventTracker(), (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public AppStatePreferences getSettingsRepository() {
        // Another name for getAppStatePreferences.
        return getAppStatePreferences();
    }


    public app.dratania.DrataNiaUseCase marketRepository() {
        // The DrataNia use case gets a repository over DriverApi2 and a new SessionAnalytics
        // tracker.
        return new app.dratania.DrataNiaUseCase(new app.dratania.DrataNiaRepository(driverApi2Provider.get()), getDriverUseCase(), analytics(app.analytics.events.SessionAnalytics::new));
    }

    /** The component builds all its providers in its constructor, so it is ready once created. */
    public void ensureInitialized() {
    }

    // Members that the trip screens (new trip, trip details, reassigned sheet) read.

    public app.data.trip.TripRepository tripRepository() {
        return getTripRepository();
    }

    public app.trips.tripdetails.home.TripDetailsHomePresenter getTripDetailsInteractor() {
        // Returns a TripDetailsHomePresenter over a new TripRepository and a new estimated arrival
        // interactor.
        return new app.trips.tripdetails.home.TripDetailsHomePresenter(tripRepository(), tripEventLoggerProvider.get(), new app.home.EstimatedArrivalInteractor(driverApiProvider.get()));
    }

    public void inject(com.miroro.sparkdriver.associate.feature.trips.tripDetails.home.TripDetailsAssociateHomeActivity activity) {
        // Sets both fields on the activity: a start presenter built over a new details presenter,
        // and the scoped notification manager.
        activity.presenter = new app.trip.details.start.TripStartPresenter(getTripDetailsInteractor(), tripEventLoggerProvider.get());
        activity.appNotificationManager = appNotificationManagerProvider.get();
    }

    public app.trip.actions.TripActions tripInteractor() {
        // Both repositories are fetched once so ReturnsRepository and TripActions work over the
        // same trip and task repositories.
        app.data.trip.TripRepository tripRepository = tripRepository();
        TaskRepository taskRepository = taskRepositoryProvider.get();
        return new app.trip.actions.TripActions(taskRepository, getDriverUseCase(), tripRepository,
                new app.trip.actions.ReturnsRepository(returnsDataSourceProvider.get(), taskRepository, tripRepository), tripEventLoggerProvider.get(),
                authenticationRepositoryProvider.get(), repositoryDataManager(), pickingServiceProvider.get(),
                new ColdChainExpiryRepository(new ColdChainCancellationLocalStore(dao(new ColdChainExpiryDao())), new ColdChainExpiryRemoteStore(orchestratorApiProvider.get())));
    }

    public TripEventLogger tripAnalyticsManager() {
        return getTripAnalyticsManager();
    }

    public app.location.DriverAvailabilityChecker trackingInteractorProvider() {
        return new app.location.DriverAvailabilityChecker(tripPreferencesProvider.get(), getDriverUseCase());
    }

    public app.location.TrackingServiceController trackingServiceManager() {
        return getTrackingServiceController();
    }

    public app.trips.complete.TripCompletionManager tripViewState() {
        // Builds a new container repository and ToteRepository per call, with the tote DAO filled
        // by dao(); getToteRepository builds the same chain separately.
        app.tote.container.UpdateContainerRepository updateContainerRepository = new UpdateContainerRepositoryFactory(
                new UpdateContainerLocalDataSourceFactory(new ContainerPrefsProvider(securePrefsFactory), gsonProvider)).get();
        app.tote.container.ToteRepository toteRepository = new app.tote.container.ToteRepository(new app.tote.container.ToteLocalData(dao(new app.database.ToteDao())),
                new app.tote.container.UpdateContainerDependencies(driverApiProvider.get(), workManagerProvider.get(), tripStoreProvider.get(), updateContainerRepository));
        // Also builds a full LogoutUseCase through repositoryDataManager and a tracking controller
        // through trackingServiceManager.
        return new app.trips.complete.TripCompletionManager(tripRepository(), taskRepositoryProvider.get(), getDriverUseCase(), tripEventLoggerProvider.get(),
                getAppStatePreferences(), toteRepository, repositoryDataManager(), trackingServiceManager());
    }

    public ReturnReasonsRepository returnReasonsRepository() {
        // Same construction as the one inside repositoryDataManager, but with its own DriverApi
        // and driver use case fetches.
        return new ReturnReasonsRepository(new ReturnsReasonRepository(returnsReasonDataSourceProvider.get()), new ReasonCodesDependencies(driverApiProvider.get(), getDriverUseCase()));
    }

    public app.trip.actions.ReturnsRepository getReturnsRepository() {
        return new app.trip.actions.ReturnsRepository(returnsDataSourceProvider.get(), taskRepositoryProvider.get(), getTripRepository());
    }

    public app.delivery.summary.freelancer.ContactInfoInteractor commsInteractor() {
        return new app.delivery.summary.freelancer.ContactInfoInteractor(taskRepositoryProvider.get(), getTripRepository());
    }

    public q.a.a.b.reasons.ReasonCodesRepository reasonCodesRepository() {
        // The fully qualified ReasonCodesRepository wraps the imported one of the same simple name
        // over the reason code DAO, plus a remote repository over DriverApi.
        return new q.a.a.b.reasons.ReasonCodesRepository(new ReasonCodesRepository(reasonCodeDaoProvider.get()), new reason.fetch.DriverReasonCodesRepository(driverApiProvider.get(), getDriverUseCase()));
    }

    public app.analytics.events.BelnerelEventTracker belnerelEventTracker() {
        return getBelnerelEventTracker();
    }

    /** The sortation trip repository of the belnerel screens, over the stored belnerel trip. */
    public app.trip.status.TripManager belnerelTripManager() {
        // Same object graph as getTripManager, built anew on each call.
        return getTripManager();
    }

    public app.belnerel.trip.PickupDependencies getPickupDependencies() {
        // belnerelTripManager() builds two holders and belnerelRepository() a third, so this call
        // creates three holders over one store.
        return new app.belnerel.trip.PickupDependencies(belnerelTripManager(), belnerelRepository(), getAppStatePreferences(), belnerelEventTracker());
    }

    public void inject(app.returns.selectreason.SelectReasonDialogFragment fragment) {
        // Sets the fragment's presenter to a new ReasonPresenter over the app state preferences
        // and the returns loader.
        fragment.presenter = new app.returns.selectreason.ReasonPresenter(new app.returns.selectreason.ReasonInteractor(getAppStatePreferences(), tripReturnsLoaderProvider.get()));
    }

    public app.tote.container.ToteRepository getToteRepository() {
        return new app.tote.container.ToteRepository(new app.tote.container.ToteLocalData(dao(new app.database.ToteDao())),
                new app.tote.container.UpdateContainerDependencies(driverApiProvider.get(), workManagerProvider.get(), tripStoreProvider.get(),
                        new UpdateContainerRepositoryFactory(new UpdateContainerLocalDataSourceFactory(new ContainerPrefsProvider(securePrefsFactory), gsonProvider)).get()));
    }

    /** The load screens' interactor over the belnerel trip repository (belnerelTripManager). */
    public app.pribelor.presenter.BelnerelTripInteractor getBelnerelTripInteractor() {
        app.trip.status.TripManager tripManager = belnerelTripManager();
        // The manager is fetched once so the interactor and the status use case passed with it
        // come from the same TripManager.
        return new app.pribelor.presenter.BelnerelTripInteractor(tripManager, driverApiProvider.get(), belnerelEventTracker(), tripManager.sortCenterTaskStatusUseCase);
    }

    public app.referral.InviteAndEarnDependencies referralInteractor() {
        // Referral calls go over DriverApi2, with a new ReferralAnalyticsManager.
        return new app.referral.InviteAndEarnDependencies(new app.referral.ReferralApiClient(driverApi2Provider.get()), getDriverUseCase(), analytics(app.referral.ReferralAnalyticsManager::new));
    }

    public app.installer.ModuleInstaller moduleInstaller() {
        // Each call gets a SplitInstallManager from Play Core's factory for the application.
        return new app.installer.ModuleInstaller(com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(context));
    }

    /**
     * Public overload with no arguments; it does not conflict with the private analytics(factory)
     * because the parameter lists differ.
     */
    public app.referral.ReferralAnalyticsManager analytics() {
        return analytics(app.referral.ReferralAnalyticsManager::new);
    }

    public app.analytics.events.DefaultEventTracker2 getEventTracker() {
        return analytics(app.analytics.events.DefaultEventTracker2::new);
    }

    public app.analytics.events.TaasAnalytics getTaasAnalyticsManager() {
        return analytics(app.analytics.events.TaasAnalytics::new);
    }

    public app.offer.repository.OfferRepository getOfferRepository() {
        // Offers use both DriverApi and the orchestrator's DriverApi2 plus a new offer tracker;
        // every method that calls this builds its own OfferRepository.
        return new app.offer.repository.OfferRepository(driverApiProvider.get(), orchestratorApiProvider.get(), getDriverUseCase(), analytics(app.analytics.events.OfferEventTracker::new), tripEventLoggerProvider.get(), tripTrackerProvider.get());
    }

    /** The home trip list's interactor (HomeFragment's presenter). */
    public app.home.HomeTripsInteractor getDriverAvailabilityUseCase() {
        // Returns a HomeTripsInteractor; each call builds a new trip repository, offer repository
        // and tracking controller.
        return new app.home.HomeTripsInteractor(getTripRepository(), taskRepositoryProvider.get(), getDriverUseCase(), availabilityRepositoryProvider.get(), getOfferRepository(),
                getAppStatePreferences(), versionConfigPreferencesProvider.get(), tripEventLoggerProvider.get(), new app.home.EstimatedArrivalInteractor(driverApiProvider.get()), getTrackingServiceController());
    }

    /** The dock door scan's interactor over the belnerel trip repository (belnerelTripManager). */
    public app.belnerel.doorscan.DoorScanInteractor getDoorScanInteractor() {
        return new app.belnerel.doorscan.DoorScanInteractor(belnerelTripManager());
    }

    public app.trip.actions.CallCustomerPreferences getCallCustomerRepository() {
        // Call-customer preferences live in the shared device store.
        return new app.trip.actions.CallCustomerPreferences(deviceSharedPreferencesProvider.get());
    }

    public app.fraud.sheets.FraudCounter fraudDetection() {
        // The factory's result over the device store provider is cast to
        // FraudDetectionPreferences.
        return new app.fraud.sheets.FraudCounter((app.prefs.FraudDetectionPreferences) new app.prefs.FraudDetectionPreferencesFactory(deviceSharedPreferencesProvider).get());
    }

    public app.fraud.sheets.FraudCounter fraudDetectionManager() {
        return fraudDetection();
    }

    public app.analytics.events.ArrivalTimeTracker fraudDetectionAnalyticsManager() {
        return analytics(app.analytics.events.ArrivalTimeTracker::new);
    }

    public app.idscan.cache.IdScanStatusCache getIdScanStatusCache() {
        // The ID scan store is not wrapped in DoubleCheck: each call goes through a new
        // IdScanStatusRepositoryFactory, unlike the stores built in the constructor.
        return new app.idscan.cache.IdScanStatusCache((SharedPreferences) new IdScanStatusRepositoryFactory(securePrefsFactory, databaseKeyProvider).get(), gsonProvider.get());
    }

    public TaskRepository taskRepository() {
        return taskRepositoryProvider.get();
    }

    public app.analytics.events.CameraAnalytics cameraAnalyticsManager() {
        return analytics(app.analytics.events.CameraAnalytics::new);
    }

    public void inject(app.returnorder.items.ReturnOrderItemsFragment fragment) {
        // Sets the fragment's presenter with returns dependencies, the shared FeatureFlags and a
        // contact info interactor.
        fragment.presenter = new com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter(
                new app.returnorder.items.ReturnOrderItemsDependencies(taskRepositoryProvider.get(), getReturnsRepository()), featureFlagProvider.get(), commsInteractor());
    }

    /** The partners (task providers) screen's interactor, over the field-agent SDK's client. */
    public app.partners.fieldagent.PartnersInteractor getPartnersInteractor() {
        // Takes the field-agent client from its getInstance singleton.
        return new app.partners.fieldagent.PartnersInteractor(driverApiProvider.get(), getDriverUseCase(), getTaasAnalyticsManager(), net.brivovex.sdk.FieldAgentClient.getInstance());
    }

    public q.a.a.a.c.e.accepted.RejectOfferHandler rejectOfferHandler() {
        // Each call builds its own offer repository, trip repository and arrival interactor.
        return new q.a.a.a.c.e.accepted.RejectOfferHandler(availabilityRepositoryProvider.get(), getOfferRepository(), getTripRepository(), new app.home.EstimatedArrivalInteractor(driverApiProvider.get()), tripEventLoggerProvider.get());
    }

    public app.offers.available.AvailableOffersInteractor availableOffersInteractor() {
        return new app.offers.available.AvailableOffersInteractor(getOfferRepository(), getAppStatePreferences(),
                analytics(app.analytics.events.OfferEventTracker::new), getDriverUseCase(), appNotificationManagerProvider.get());
    }

    public void inject(app.offers.accepted.AcceptedOffersFragment fragment) {
        // The presenter receives acceptedTripsRepository(), which builds a new offer repository
        // and trip repository.
        fragment.presenter = new com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter(acceptedTripsRepository(), featureFlagProvider.get(), tripEventLoggerProvider.get());
    }

    public app.offers.accepted.AcceptedTripsRepository acceptedTripsRepository() {
        return new app.offers.accepted.AcceptedTripsRepository(availabilityRepositoryProvider.get(), getOfferRepository(), getTripRepository(),
                tripStoreProvider.get(), tripEventLoggerProvider.get(), new app.home.EstimatedArrivalInteractor(driverApiProvider.get()));
    }

    public app.gardavia.slots.GardaViaManager gardaViaInteractor() {
        // The slots manager gets an ObbeFen repository over DriverApi2, the HTTP cache manager and
        // a new status tracker.
        return new app.gardavia.slots.GardaViaManager(getAppStatePreferences(), new app.obbefen.ObbeFenRepository(driverApi2Provider.get(), getDriverUseCase()), getCacheRepository(), getObbeFenAnalyticsManager());
    }

    public app.analytics.events.ObbeFenStatusAnalytics getObbeFenAnalyticsManager() {
        return analytics(app.analytics.events.ObbeFenStatusAnalytics::new);
    }

    public void inject(com.miroro.sparkdriver.features.earning.weeklyEarning.WeeklyEarningActivity activity) {
        activity.presenter = new earning.weekly.action.WeeklyEarningPlaceholder();
    }

    public app.analytics.events.IncentiveTracker getIncentiveTracker() {
        return analytics(app.analytics.events.IncentiveTracker::new);
    }

    public app.incentive.data.IncentiveRepository incentiveRepository() {
        // Incentives are fetched over DriverApi2 with a new IncentiveTracker per call.
        return new app.incentive.data.IncentiveRepository(getDriverUseCase(), driverApi2Provider.get(), getIncentiveTracker());
    }

    public NotificationReceiptUpdater notificationReceiptUpdater() {
        // Constructed exactly as the lambda in the constructor that feeds the notification
        // manager.
        return new NotificationReceiptUpdater(driverApi2Provider.get(), driverUseCaseProvider.get(), inAppMessageTrackerProvider.get());
    }

    /** The home screen's presenter; its logout data manager refreshes the feedback causes from the API. */
    public com.miroro.sparkdriver.features.home.HomePresenter provideHomePresenter() {
        // The logout use case and home tracker are built once, and the tracker goes to both
        // HomeRepositories and the presenter; featureFlagManager() is called twice, so those two
        // arguments are separate syncs.
        LogoutUseCase logoutUseCase = repositoryDataManager();
        app.analytics.events.HomeTracker homeTracker = analytics(app.analytics.events.HomeTracker::new);
        return new com.miroro.sparkdriver.features.home.HomePresenter(
                new app.home.HomeRepositories(getDriverUseCase(), tripReturnsLoaderProvider.get(), getAppStatePreferences(), genericPreferencesProvider.get(), homeTracker, notificationReceiptUpdater(), getCacheRepository(), featureFlagManager()),
                termsConditionsInteractor(), credentialsManagerProvider.get(), homeTracker, getObbeFenAnalyticsManager(), logoutAnalyticsProvider.get(), getSparkLinkManager(),
                getAppStatePreferences(), gardaViaInteractor(), trackingInteractorProvider(), featureFlagProvider.get(),
                new app.onboarding.OnboardingRepositoryHolder(featureFlagManager(), onboardingPreferencesProvider.get()), logoutUseCase, getPartnersInteractor());
    }

    public app.location.service.EnableLocationServicePresenter getEnableLocationServicePresenter() {
        // The location settings interactor reads the app state preferences.
        return new app.location.service.EnableLocationServicePresenter(new app.location.service.LocationSettingsInteractor(getAppStatePreferences()));
    }
}
