/*
 * Hosts the shopper screen. In onCreate it builds every collaborator of one
 * StartShoppingInteractor by hand, from provider lookups and getters on the application-wide
 * component plus a ShopperModule. It wraps that interactor in a ShopperPresenter, attaches the
 * presenter to the activity lifecycle, and subscribes a reactive chain. The chain initializes the
 * shopper repository, then loads trip and session data together and resolves the combined result
 * on the main thread. The presenter's flags are state shared between onCreate and onResume: the
 * activity finishes with an OK result through finishWithSuccess, or with a canceled result when it
 * is resumed a second time.
 */
package com.miroro.sparkdriver.shopper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.gson.Gson;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.Objects;

import app.util.AppUtilsKt;
import androidx.work.WorkManager;

import okhttp3.Cache;

import app.core.modules.analytics.AnalyticsEventLogger;
import app.core.modules.analytics.EventLogger;
import app.core.modules.analytics.EventLoggerFactory;
import app.core.modules.analytics.TripAnalyticsManager;
import app.network.AuthApi;
import app.network.DriverApi2;
import app.core.modules.api.FeatureFlagStore;
import app.network.PickupStatusApi;
import app.version.VersionChecker;
import app.core.modules.config.AppConfig;
import app.delivery.workschedule.DeliveryStatusLocalDataSource;
import app.delivery.workschedule.DeliveryStatusRepository;
import app.core.modules.data.deliverystatus.DeliveryStatusWorker;
import app.belnonix.AlneZaLocalDataSource;
import app.belnonix.AlneZaRepository;
import app.core.modules.database.DatabaseWrapper;
import app.database.SpadeDatabaseHelper;
import app.core.modules.database.TaskDao;
import app.database.TaskDataSource;
import app.di2.AppComponent;
import app.core.modules.di.BaseComponent;
import app.auth.AuthRepository;
import app.core.modules.feature.availability.AvailabilityRepository;
import app.core.modules.feature.availability.flags.AvailabilityFeatureFlags;
import app.core.modules.feature.availability.local.AvailabilityLocalDataSource;
import q.a.a.b.cache.HttpCacheManager;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.core.modules.feature.tasks.TaskInteractor;
import app.core.modules.feature.tasks.delivery.DeliveryStatusUseCase;
import app.task.trip.TaskManager;
import app.core.modules.feature.trip.TripInteractor;
import app.core.modules.feature.trip.complete.CompleteTripUseCase;
import app.trip.cache.TripStore;
import app.core.modules.session.SessionInteractor;
import app.core.modules.shopper.BiFunctionAdapter;
import app.core.modules.shopper.CombineResults;
import app.core.modules.shopper.CombinedResultStep;
import app.core.modules.shopper.ErrorLogAction;
import app.core.modules.shopper.ErrorResultStep;
import app.core.modules.shopper.FunctionAdapter;
import app.core.modules.shopper.HandleResultStep;
import app.core.modules.shopper.InitAnalyticsStep;
import app.core.modules.shopper.InitResultStep;
import app.core.modules.shopper.InitTrackingStep;
import app.core.modules.shopper.MainThreadResultStep;
import app.core.modules.shopper.OnCompleteAction;
import app.core.modules.shopper.OnSubscribeAction;
import app.core.modules.shopper.OnTerminateAction;
import app.core.modules.shopper.RepositoryInitStep;
import app.core.modules.shopper.ResultFunctionAdapter;
import app.core.modules.shopper.ShopperAnalytics;
import app.core.modules.shopper.ShopperRepository;
import app.core.modules.shopper.ShopperView;
import app.core.modules.shopper.StartShoppingInteractor;
import app.core.modules.shopper.di.ShopperModule;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.core.modules.storage.LocationCache;
import app.core.modules.storage.SettingsLocalDataSource;
import app.prefs.TaskPreferences;
import anivia.tracker.core.AniviaTracker;

import io.reactivex.Single;

public final class ShopperActivity extends AppCompatActivity implements ShopperView {
    /**
     * Created in onCreate before super.onCreate, so it is non-null by the time onResume runs,
     * which dereferences it without a check.
     */
    public ShopperPresenter presenter;
    /**
     * Raw id-to-view map filled lazily by _$_findCachedViewById; values come back as Object and
     * are cast to View on read.
     */
    public HashMap cachedViews;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installing SplitCompat after the base context is attached lets this activity reach code
        // and resources delivered in installed split modules, including the layout and ids it
        // uses.
        SplitCompat.installActivity(this);
    }

    @Override
    public void hideLoading() {
        // The cached lookup is cast to ConstraintLayout, so the view with this id must be a
        // ConstraintLayout or a ClassCastException is thrown.
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        AppUtilsKt.setGone(constraintLayout);
    }

    @Override
    public void finishWithSuccess() {
        // -1 is Activity.RESULT_OK, telling the caller the shopping flow completed; onResume uses
        // 0 for the other exit.
        setResult(-1);
        finish();
    }

    @Override
    public void showLoading() {
        // Same cached lookup and cast as hideLoading, so both methods toggle the same overlay
        // view.
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        AppUtilsKt.setVisible(constraintLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shopper feature is a split module, so its dependency graph is wired here by hand from the app component.
        SparkDriverApplication instance = SparkDriverApplication.instance;
        // The component is read through the static application instance and later cast to
        // AppComponent; a component of another type fails with ClassCastException before any
        // layout exists.
        BaseComponent appComponent = instance.appComponent;
        // The module is built from the same component and supplies the shopper repository, trip
        // store, trip analytics managers and the DAO config used below; its second argument is
        // null.
        ShopperModule shopperModule = new ShopperModule(appComponent, null);
        AppComponent appComponent2 = (AppComponent) appComponent;
        Context context = appComponent2.getContext();
        ShopperRepository repo = (ShopperRepository) shopperModule.shopperRepositoryProvider.get();
        AuthRepository profileRepo = appComponent2.getProfileRepo();
        // Each requireNonNull after a component getter throws NullPointerException with this
        // message when the getter returns null, so a missing binding fails here during onCreate
        // rather than later inside a use case.
        Objects.requireNonNull(profileRepo, "Cannot return null from a non-@Nullable component method");
        FeatureFlagStore featureFlags = appComponent2.getFeatureFlagStore();
        Objects.requireNonNull(featureFlags, "Cannot return null from a non-@Nullable component method");
        PickupStatusApi driverApi2 = (PickupStatusApi) appComponent2.pickupStatusApiProvider.get();
        Objects.requireNonNull(driverApi2, "Cannot return null from a non-@Nullable component method");
        WorkManager clock = appComponent2.getClock();
        Objects.requireNonNull(clock, "Cannot return null from a non-@Nullable component method");
        TripAnalyticsManager tripAnalyticsManager = shopperModule.tripAnalyticsManager();
        SharedPreferences alneZaPreferences = (SharedPreferences) appComponent2.alneZaPreferencesProvider.get();
        Objects.requireNonNull(alneZaPreferences, "Cannot return null from a non-@Nullable component method");
        Gson gson = appComponent2.getGson();
        Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable component method");
        // The alneZa data is persisted through its own SharedPreferences and Gson, and only
        // CompleteTripUseCase receives the resulting repository.
        AlneZaLocalDataSource alneZaLocalDataSource = new AlneZaLocalDataSource(alneZaPreferences, gson);
        AlneZaRepository alneZaRepository = new AlneZaRepository(alneZaLocalDataSource);
        // First link of the trip branch: this use case feeds TripInteractor together with the trip
        // store, version checker, a second analytics manager and the feedback dependencies.
        CompleteTripUseCase completeTripUseCase = new CompleteTripUseCase(featureFlags, driverApi2, clock, tripAnalyticsManager, alneZaRepository);
        TripStore tripStore = shopperModule.tripStore();
        AuthApi tokenStore = appComponent2.getTokenStore();
        Objects.requireNonNull(tokenStore, "Cannot return null from a non-@Nullable component method");
        LocationCache locationCache = appComponent2.getLocationCache();
        Objects.requireNonNull(locationCache, "Cannot return null from a non-@Nullable component method");
        // VersionChecker is built from the token store and location cache and is used only by
        // TripInteractor.
        VersionChecker versionChecker = new VersionChecker(tokenStore, locationCache);
        TripAnalyticsManager tripAnalyticsManager2 = shopperModule.tripAnalyticsManager();
        FeatureFlagStore featureFlagStore = appComponent2.getFeatureFlagStore();
        Objects.requireNonNull(featureFlagStore, "Cannot return null from a non-@Nullable component method");
        WorkManager clock2 = appComponent2.getClock();
        Objects.requireNonNull(clock2, "Cannot return null from a non-@Nullable component method");
        FeedbackCausesDependencies feedbackCausesDependencies = new FeedbackCausesDependencies(featureFlagStore, clock2);
        TripInteractor tripInteractor = new TripInteractor(completeTripUseCase, tripStore, versionChecker, tripAnalyticsManager2, feedbackCausesDependencies);
        DriverPreferences sessionState = appComponent2.getSessionState();
        Objects.requireNonNull(sessionState, "Cannot return null from a non-@Nullable component method");
        Cache httpCache = (Cache) appComponent2.httpCacheProvider.get();
        Objects.requireNonNull(httpCache, "Cannot return null from a non-@Nullable component method");
        // Wraps the shared OkHttp Cache for SessionInteractor.
        HttpCacheManager httpCacheManager = new HttpCacheManager(httpCache);
        AuthRepository profileRepo2 = appComponent2.getProfileRepo();
        Objects.requireNonNull(profileRepo2, "Cannot return null from a non-@Nullable component method");
        FeatureFlagStore featureFlagStore2 = appComponent2.getFeatureFlagStore();
        Objects.requireNonNull(featureFlagStore2, "Cannot return null from a non-@Nullable component method");
        FeatureFlagStore featureFlagStore3 = appComponent2.getFeatureFlagStore();
        Objects.requireNonNull(featureFlagStore3, "Cannot return null from a non-@Nullable component method");
        // Flags, preferences-backed storage and an event logger are combined into
        // AvailabilityRepository, which only SessionInteractor receives.
        AvailabilityFeatureFlags availabilityFeatureFlags = new AvailabilityFeatureFlags(featureFlagStore3);
        SharedPreferences availabilityPreferences = (SharedPreferences) appComponent2.availabilityPreferencesProvider.get();
        Objects.requireNonNull(availabilityPreferences, "Cannot return null from a non-@Nullable component method");
        Gson gson2 = appComponent2.getGson();
        Objects.requireNonNull(gson2, "Cannot return null from a non-@Nullable component method");
        AvailabilityLocalDataSource availabilityLocalDataSource = new AvailabilityLocalDataSource(availabilityPreferences, gson2);
        AniviaTracker networkClient = appComponent2.getNetworkClient();
        Objects.requireNonNull(networkClient, "Cannot return null from a non-@Nullable component method");
        DriverPreferences sessionState2 = appComponent2.getSessionState();
        Objects.requireNonNull(sessionState2, "Cannot return null from a non-@Nullable component method");
        DevicePreferences preferenceStore = appComponent2.getPreferenceStore();
        Objects.requireNonNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        AppConfig appConfig = appComponent2.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        // This logger comes from the factory; a separate AnalyticsEventLogger is constructed from
        // the same five inputs further down for ShopperAnalytics, so they are distinct objects.
        EventLogger eventLogger = EventLoggerFactory.create(networkClient, sessionState2, preferenceStore, appConfig, appComponent2.getResources());
        AvailabilityRepository availabilityRepository = new AvailabilityRepository(availabilityFeatureFlags, availabilityLocalDataSource, eventLogger);
        SharedPreferences settingsPreferences = appComponent2.getSettingsPreferences();
        Gson gson3 = appComponent2.getGson();
        Objects.requireNonNull(gson3, "Cannot return null from a non-@Nullable component method");
        SettingsLocalDataSource settingsLocalDataSource = new SettingsLocalDataSource(settingsPreferences, gson3);
        // Session branch: session state, HTTP cache manager, profile, flags, availability and
        // settings all go into one interactor whose loadSession is zipped with the trip load.
        SessionInteractor sessionInteractor = new SessionInteractor(sessionState, httpCacheManager, profileRepo2, featureFlagStore2, availabilityRepository, settingsLocalDataSource);
        WorkManager clock3 = appComponent2.getClock();
        Objects.requireNonNull(clock3, "Cannot return null from a non-@Nullable component method");
        TripStore tripStore2 = shopperModule.tripStore();
        TripAnalyticsManager tripAnalyticsManager3 = shopperModule.tripAnalyticsManager();
        DriverApi2 driverApi = (DriverApi2) appComponent2.driverApiProvider2.get();
        Objects.requireNonNull(driverApi, "Cannot return null from a non-@Nullable component method");
        FeatureFlagStore featureFlagStore4 = appComponent2.getFeatureFlagStore();
        Objects.requireNonNull(featureFlagStore4, "Cannot return null from a non-@Nullable component method");
        WorkManager clock4 = appComponent2.getClock();
        Objects.requireNonNull(clock4, "Cannot return null from a non-@Nullable component method");
        SharedPreferences deliveryStatusPreferences = (SharedPreferences) appComponent2.deliveryStatusPreferencesProvider.get();
        Objects.requireNonNull(deliveryStatusPreferences, "Cannot return null from a non-@Nullable component method");
        Gson gson4 = appComponent2.getGson();
        Objects.requireNonNull(gson4, "Cannot return null from a non-@Nullable component method");
        DeliveryStatusLocalDataSource deliveryStatusLocalDataSource = new DeliveryStatusLocalDataSource(deliveryStatusPreferences, gson4);
        DeliveryStatusRepository deliveryStatusRepository = new DeliveryStatusRepository(deliveryStatusLocalDataSource);
        // Delivery status moves from its preferences through data source, repository and worker
        // into DeliveryStatusUseCase, which TaskInteractor then wraps.
        DeliveryStatusWorker deliveryStatusWorker = new DeliveryStatusWorker(clock4, deliveryStatusRepository);
        DeliveryStatusUseCase deliveryStatusUseCase = new DeliveryStatusUseCase(clock3, tripStore2, tripAnalyticsManager3, driverApi, featureFlagStore4, deliveryStatusWorker);
        TaskPreferences taskPreferences = (TaskPreferences) appComponent2.taskPreferencesProvider.get();
        Objects.requireNonNull(taskPreferences, "Cannot return null from a non-@Nullable component method");
        TaskDataSource taskDataSource = appComponent2.getUserRepository();
        Objects.requireNonNull(taskDataSource, "Cannot return null from a non-@Nullable component method");
        TaskManager taskManager = new TaskManager(taskPreferences, taskDataSource);
        DatabaseWrapper databaseWrapper = (DatabaseWrapper) appComponent2.databaseWrapperProvider.get();
        Objects.requireNonNull(databaseWrapper, "Cannot return null from a non-@Nullable component method");
        // TaskDao gets only the database wrapper in its constructor; dbConfig, serviceName and
        // sessionRepository are assigned as fields next, so all three are set before the DAO
        // reaches TaskInteractor.
        TaskDao taskDao = new TaskDao(databaseWrapper);
        taskDao.dbConfig = shopperModule.dbConfig();
        String serviceName = appComponent2.getServiceName();
        Objects.requireNonNull(serviceName, "Cannot return null from a non-@Nullable component method");
        taskDao.serviceName = serviceName;
        SpadeDatabaseHelper sessionRepository = appComponent2.getSessionRepository();
        Objects.requireNonNull(sessionRepository, "Cannot return null from a non-@Nullable component method");
        taskDao.sessionRepository = sessionRepository;
        TaskInteractor taskInteractor = new TaskInteractor(deliveryStatusUseCase, taskManager, taskDao);
        AniviaTracker networkClient2 = appComponent2.getNetworkClient();
        Objects.requireNonNull(networkClient2, "Cannot return null from a non-@Nullable component method");
        DriverPreferences sessionState3 = appComponent2.getSessionState();
        Objects.requireNonNull(sessionState3, "Cannot return null from a non-@Nullable component method");
        DevicePreferences preferenceStore2 = appComponent2.getPreferenceStore();
        Objects.requireNonNull(preferenceStore2, "Cannot return null from a non-@Nullable component method");
        AppConfig appConfig2 = appComponent2.getAppConfig();
        Objects.requireNonNull(appConfig2, "Cannot return null from a non-@Nullable component method");
        AnalyticsEventLogger analyticsEventLogger = new AnalyticsEventLogger(networkClient2, sessionState3, preferenceStore2, appConfig2, appComponent2.getResources());
        // ShopperAnalytics wraps this logger, and the start-up chain below logs through it both
        // directly and through its steps.
        ShopperAnalytics shopperAnalytics = new ShopperAnalytics(analyticsEventLogger);
        // All collaborators meet here; the presenter receives only this interactor, and the chain
        // below reads the interactor's fields directly.
        StartShoppingInteractor startShoppingInteractor = new StartShoppingInteractor(context, repo, profileRepo, tripInteractor, sessionInteractor, taskInteractor, shopperAnalytics);
        // All wiring happens before super.onCreate and setContentView, so any failure from the
        // component aborts creation before the layout is inflated.
        this.presenter = new ShopperPresenter(startShoppingInteractor);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopper);
        ShopperPresenter shopperPresenter = this.presenter;
        Lifecycle lifecycle = getLifecycle();
        // attach runs after setContentView, so the loading views that showLoading and hideLoading
        // look up already exist when the attached view is used.
        shopperPresenter.attach(this, lifecycle);
        ShopperPresenter shopperPresenter2 = this.presenter;
        // Arms the resume check. Trace: onCreate, then first onResume (firstResume is true, so no
        // finish; the flag is cleared). The user leaves and returns, and the next onResume sees
        // firstResume false and calls setResult(0) and finish().
        shopperPresenter2.shouldFinishOnResume = true;
        // Start the shopping flow: initialize the shopper, load trip and session data, then handle the result on the main thread.
        StartShoppingInteractor interactor = shopperPresenter2.interactor;
        AnalyticsEventLogger initEventLogger = interactor.analytics.eventLogger;
        // The requested event is logged synchronously on the calling thread, before anything in
        // the chain is subscribed.
        initEventLogger.logEvent(initEventLogger.buildEvent("shopperInitialized", "requested"));
        // Nothing below runs until subscribe is called at the end; each operator only wraps the
        // previous Single.
        Single<Boolean> shopperInit = interactor.shopperRepository.init();
        ShopperAnalytics initAnalytics = interactor.analytics;
        InitAnalyticsStep initAnalyticsStep = new InitAnalyticsStep(initAnalytics);
        // After init succeeds, its analytics step runs. observeOn then moves the rest of the work
        // onto the io scheduler before InitResultStep turns the boolean into the next Single.
        Single initResult = shopperInit.doOnSuccess(new FunctionAdapter(initAnalyticsStep)).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new InitResultStep<>(interactor));
        ShopperRepository shopperRepository = interactor.shopperRepository;
        RepositoryInitStep repositoryInitStep = new RepositoryInitStep(shopperRepository);
        // The repository step runs only on success of the flatMapped Single; a failure skips it
        // and goes straight to the doOnError tracking step.
        Single repositoryResult = initResult.doOnSuccess(new FunctionAdapter(repositoryInitStep));
        ShopperAnalytics trackingAnalytics = interactor.analytics;
        InitTrackingStep initTrackingStep = new InitTrackingStep(trackingAnalytics);
        // doOnError only observes the failure for tracking; the error still propagates and ends
        // the chain at ErrorLogAction.
        Single trackedResult = repositoryResult.doOnError(new FunctionAdapter(initTrackingStep));
        // Converting to a Completable drops the success value, so the trip and session loads below
        // depend only on whether shopper init succeeded, not on what it returned.
        io.reactivex.Completable shopperInitCompletable = new io.reactivex.internal.operators.completable.CompletableFromSingle(trackedResult);
        Single tripResult = interactor.tripInteractor.loadTrip();
        Single sessionResult = interactor.sessionInteractor.loadSession();
        // andThen subscribes to the zipped Single only after init completes, so a failed init
        // means trip and session are never loaded. zip emits once both loads succeed and fails as
        // soon as either fails; the pair goes to CombineResults.
        Single combinedResult = shopperInitCompletable.andThen(Single.zip(tripResult, sessionResult, new BiFunctionAdapter(CombineResults.INSTANCE))).l(new CombinedResultStep<>(interactor));
        ErrorResultStep errorResultStep = new ErrorResultStep(interactor);
        // ErrorResultStep maps the combined value before observeOn switches threads, so the steps
        // after this line run on the Android main thread.
        Single resultOnMainThread = combinedResult.map(new ResultFunctionAdapter(errorResultStep)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        MainThreadResultStep mainThreadResultStep = new MainThreadResultStep(interactor);
        // Steps here and below run after the switch to the main thread, each receiving the
        // interactor to act on the result.
        Single handledResult = resultOnMainThread.flatMap(new ResultFunctionAdapter(mainThreadResultStep));
        HandleResultStep handleResultStep = new HandleResultStep(interactor);
        // The chain ends as a Completable, so the subscriber sees only completion or an error, not
        // a value.
        io.reactivex.Completable startShopping = handledResult.flatMapCompletable(new ResultFunctionAdapter(handleResultStep));
        // Subscription happens right here inside onCreate, so doOnSubscribe fires immediately.
        // doFinally runs once after completion, error or disposal. Passing an error consumer keeps
        // RxJava from routing failures to its global error handler.
        io.reactivex.disposables.Disposable disposable = startShopping.doOnSubscribe(new OnSubscribeAction<>(shopperPresenter2)).doFinally(new OnTerminateAction(shopperPresenter2)).subscribe(new OnCompleteAction(shopperPresenter2), ErrorLogAction.INSTANCE);
        // The presenter holds the only reference able to dispose of the running chain.
        shopperPresenter2.addDisposable(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        ShopperPresenter shopperPresenter = this.presenter;
        // Coming back here after the first resume means the shopping flow was left without a result.
        boolean shouldFinish = false;
        if (shopperPresenter.shouldFinishOnResume && !shopperPresenter.firstResume) {
            shouldFinish = true;
        }
        // Cleared on every resume, so only the very first resume after the presenter is created is
        // exempt from the finish check.
        shopperPresenter.firstResume = false;
        if (shouldFinish) {
            // 0 is Activity.RESULT_CANCELED, telling the caller the flow ended without success.
            setResult(0);
            finish();
        }
    }

    public View _$_findCachedViewById(int i) {
        // The map is created on first use rather than at construction.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null, so a missing id is
        // looked up again on every call instead of being served from the cache.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
