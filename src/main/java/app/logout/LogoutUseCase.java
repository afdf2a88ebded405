/*
 * Builds the logout and data-clearing chains as RxJava Completables over the injected
 * repositories. logout() clears user data in the authentication repository first. It then wipes
 * settings, the stored driver, task, trip, returns, feedback, offer price, push token, HTTP cache,
 * availability, reason codes, onboarding, cold chain, terms, shopping task and parking bay data.
 * Each step is joined with andThen, so it starts only after the previous one completes.
 * cleanData() runs the trip-related subset of the same actions and leaves the session and driver
 * alone. The actions run only when the returned Completable is subscribed; the repository calls
 * that produce Completables run while the chain is built.
 */
package app.logout;

import java.util.Objects;

import app.driver.DriverFetchAction;
import app.driver.DriverUseCase;
import app.auth.AuthRepository;
import availability.AvailabilityRepository;
import availability.ClearAvailabilityAction;
import q.a.a.b.cache.HttpCacheManager;
import q.a.a.b.coldchain.ColdChainExpiryRepository;
import q.a.a.b.coldchain.local.ColdChainCancellationClearer;
import app.feedback.cause.FeedbackCausesRepository;
import app.feedback.cause.ClearFeedbackCausesAction;
import app.push.token.DeletePushTokenAction;
import app.push.token.PushNotificationDependencies;
import q.a.a.b.cleanup.OfferPriceCleanupSource;
import q.a.a.b.cleanup.OfferPriceCleanupTask;
import app.returns.reason.ReasonCodesRepository;
import q.a.a.b.reasons.ReturnReasonsRepository;
import app.returns.reason.ReasonCodesDeleter;
import app.returns.reason.ReturnsReasonDeleter;
import app.task.TaskRepository;
import app.task.trip.TaskDatabaseClearer;
import app.terms.accept.AcceptTermsSources;
import app.terms.accept.local.ClearLegalDocumentsAction;
import app.shopping.persistence.ClearShoppingTasksAction;
import app.shopping.persistence.EvviVoRepository;
import app.evvivo.parking.DeleteParkingBaysAction;
import app.evvivo.parking.ParkingBayRepository;
import app.prefs.AppStatePreferences;
import app.prefs.ClearPreferencesOnSubscribe;
import app.prefs.OnboardingPreferences;
import app.trip.actions.DeleteReturnsRunnable;
import app.trip.actions.DeleteTripsOnSubscribe;
import app.trip.actions.ReturnsRepositoryHolder;
import app.trip.actions.RunTripCleanup;
import app.trip.actions.TripReturnsLoader;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutUseCase {
    public final AcceptTermsSources acceptTermsAndConditionsRepository;
    public final AuthRepository authenticationRepository;
    /**
     * Also read directly by DriverAvailabilityChecker to fetch the week schedule.
     */
    public final AvailabilityRepository availabilityRepository;
    public final ReasonCodesRepository reasonCodesRepository;
    public final HttpCacheManager cacheRepository;
    public final ColdChainExpiryRepository coldChainRepository;
    public final DriverUseCase driverUseCase;
    public final FeedbackCausesRepository feedbackRepository;
    public final OnboardingPreferences onBoardingConfigRepository;
    public final OfferPriceCleanupSource offerPriceRepository;
    public final ParkingBayRepository parkingBayNumberDB;
    public final PushNotificationDependencies notificationRepository;
    public final
    ReturnsRepositoryHolder returnsItemsUseCase;
    public final ReturnReasonsRepository returnReasonsRepository;
    public final EvviVoRepository evviVoDB;
    public final AppStatePreferences settingsRepository;
    public final TaskRepository taskRepository;
    public final

    TripReturnsLoader tripUseCase;

    /**
     * Every argument is checked for null before any field is set, so a null argument throws and no
     * instance is created. The parameter order differs from the field order, so callers must
     * follow this signature.
     */
    public LogoutUseCase(
            AuthRepository authenticationRepository,
            TaskRepository taskRepository,
            TripReturnsLoader tripUseCase,
            DriverUseCase driverUseCase,
            AppStatePreferences settingsRepository,
            ReturnReasonsRepository returnReasonsRepository,
            ReturnsRepositoryHolder returnsItemsUseCase,
            FeedbackCausesRepository feedbackRepository,
            OfferPriceCleanupSource offerPriceRepository,
            PushNotificationDependencies notificationRepository,
            HttpCacheManager cacheRepository,
            AvailabilityRepository availabilityRepository,
            ReasonCodesRepository reasonCodesRepository,
            OnboardingPreferences onBoardingConfigRepository,
            ColdChainExpiryRepository coldChainRepository,
            EvviVoRepository evviVoDB,
            AcceptTermsSources acceptTermsAndConditionsRepository,
            ParkingBayRepository parkingBayNumberDB) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(returnReasonsRepository, "returnReasonsRepository");
        Intrinsics.checkNotNullParameter(returnsItemsUseCase, "returnsItemsUseCase");
        Intrinsics.checkNotNullParameter(feedbackRepository, "feedbackRepository");
        Intrinsics.checkNotNullParameter(offerPriceRepository, "offerPriceRepository");
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");
        Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        Intrinsics.checkNotNullParameter(reasonCodesRepository, "reasonCodesRepository");
        Intrinsics.checkNotNullParameter(onBoardingConfigRepository, "onBoardingConfigRepository");
        Intrinsics.checkNotNullParameter(coldChainRepository, "coldChainRepository");
        Intrinsics.checkNotNullParameter(evviVoDB, "evviVoDB");
        Intrinsics.checkNotNullParameter(acceptTermsAndConditionsRepository, "acceptTermsAndConditionsRepository");
        Intrinsics.checkNotNullParameter(parkingBayNumberDB, "parkingBayNumberDB");
        this.authenticationRepository = authenticationRepository;
        this.taskRepository = taskRepository;
        this.tripUseCase = tripUseCase;
        this.driverUseCase = driverUseCase;
        this.settingsRepository = settingsRepository;
        this.returnReasonsRepository = returnReasonsRepository;
        this.returnsItemsUseCase = returnsItemsUseCase;
        this.feedbackRepository = feedbackRepository;
        this.offerPriceRepository = offerPriceRepository;
        this.notificationRepository = notificationRepository;
        this.cacheRepository = cacheRepository;
        this.availabilityRepository = availabilityRepository;
        this.reasonCodesRepository = reasonCodesRepository;
        this.onBoardingConfigRepository = onBoardingConfigRepository;
        this.coldChainRepository = coldChainRepository;
        this.evviVoDB = evviVoDB;
        this.acceptTermsAndConditionsRepository = acceptTermsAndConditionsRepository;
        this.parkingBayNumberDB = parkingBayNumberDB;
    }

    /**
     * Order matters. A step that throws or signals an error ends the chain, and every later step
     * is skipped. For example, if deleting trips fails, return reasons, feedback, cache and the
     * rest are not cleared. Because clearUserData() comes first, a failure there leaves all local
     * data in place.
     */
    public final Completable logout() {
        // clearUserData() is called while the chain is built. The settings clear runs only after
        // the Completable it returns completes.
        Completable withSettings = this.authenticationRepository.clearUserData().andThen(new CompletableFromAction(new Action() {

            @Override
            public final void run() {
                LogoutUseCase.this.settingsRepository.clear();
            }
        }));
        DriverUseCase useCase = this.driverUseCase;
        Objects.requireNonNull(useCase);

        // Clears the stored driver only; the cachedDriver field DriverUseCase read in its
        // constructor is not touched.
        CompletableFromAction deleteDriver = new CompletableFromAction(new DriverFetchAction(useCase));
        Intrinsics.checkNotNullExpressionValue(deleteDriver, "Completable.fromAction { deleteDriver() }");
        Completable withDriver = withSettings.andThen(deleteDriver);
        // The task and trip steps below use the same actions as cleanData(), in the same relative
        // order.
        CompletableFromAction clearTask = new CompletableFromAction(new TaskDatabaseClearer(this.taskRepository.localTaskData));
        Intrinsics.checkNotNullExpressionValue(clearTask, "Completable.fromAction {….clearCurrentTask()\n    }");
        Completable withTask = withDriver.andThen(clearTask);
        // CompletableCreate completes only when DeleteTripsOnSubscribe signals its emitter, so the
        // chain waits for that signal rather than for a plain return.
        CompletableCreate deleteTrips = new CompletableCreate(new DeleteTripsOnSubscribe(this.tripUseCase));
        Intrinsics.checkNotNullExpressionValue(deleteTrips, "Completable.create {\n   …it.onComplete()\n        }");
        Completable withTrips = withTask.andThen(deleteTrips);
        CompletableFromAction deleteCurrentTrip = new CompletableFromAction(new RunTripCleanup(this.tripUseCase));
        Intrinsics.checkNotNullExpressionValue(deleteCurrentTrip, "Completable.fromAction {…ory.deleteCurrentTrip() }");
        Completable withCurrentTrip = withTrips.andThen(deleteCurrentTrip);
        // The localReturnReasons field is read here, while the chain is built, so the data source
        // set at that moment is the one cleared.
        CompletableFromAction deleteReturnReasons = new CompletableFromAction(new ReturnsReasonDeleter(this.returnReasonsRepository.localReturnReasons));
        Intrinsics.checkNotNullExpressionValue(deleteReturnReasons, "Completable.fromAction {…asonDataSource.delete() }");
        Completable withReturnReasons = withCurrentTrip.andThen(deleteReturnReasons);
        CompletableFromAction deleteReturnsItems = new CompletableFromAction(new DeleteReturnsRunnable(this.returnsItemsUseCase));
        Intrinsics.checkNotNullExpressionValue(deleteReturnsItems, "Completable.fromAction {…ce.deleteReturnsItems() }");
        Completable withReturnsItems = withReturnReasons.andThen(deleteReturnsItems);
        CompletableFromAction deleteFeedbackCauses = new CompletableFromAction(new ClearFeedbackCausesAction(this.feedbackRepository));
        Intrinsics.checkNotNullExpressionValue(deleteFeedbackCauses, "Completable.fromAction {…usesDataSource.delete() }");
        Completable withFeedback = withReturnsItems.andThen(deleteFeedbackCauses);
        CompletableFromAction deleteOffersPrice = new CompletableFromAction(new OfferPriceCleanupTask(this.offerPriceRepository));
        Intrinsics.checkNotNullExpressionValue(deleteOffersPrice, "Completable.fromAction {…teOffersPrice()\n        }");
        Completable withOffersPrice = withFeedback.andThen(deleteOffersPrice);
        CompletableFromAction deleteToken = new CompletableFromAction(new DeletePushTokenAction(this.notificationRepository));
        Intrinsics.checkNotNullExpressionValue(deleteToken, "Completable.fromAction {…aging.deleteToken()\n    }");
        // The push token is deleted before the HTTP cache is cleared. clearAll() is invoked here
        // while the chain is built, and only the Completable it returns is ordered in the chain.
        Completable withCache = withOffersPrice.andThen(deleteToken).andThen(this.cacheRepository.clearAll());
        CompletableFromAction cleanAvailability = new CompletableFromAction(new ClearAvailabilityAction(this.availabilityRepository));
        Intrinsics.checkNotNullExpressionValue(cleanAvailability, "Completable.fromAction {…ata.cleanData()\n        }");
        // The availability data is cleared after the HTTP cache clear completes.
        Completable withAvailability = withCache.andThen(cleanAvailability);
        CompletableFromAction deleteReasonCodes = new CompletableFromAction(new ReasonCodesDeleter(this.reasonCodesRepository));
        Intrinsics.checkNotNullExpressionValue(deleteReasonCodes, "Completable.fromAction {…odesDataSource.delete() }");
        Completable withReasonCodes = withAvailability.andThen(deleteReasonCodes);
        // Like trip deletion, onboarding clearing completes only when ClearPreferencesOnSubscribe
        // signals the emitter.
        CompletableCreate clearOnboarding = new CompletableCreate(new ClearPreferencesOnSubscribe(this.onBoardingConfigRepository));
        Intrinsics.checkNotNullExpressionValue(clearOnboarding, "Completable.create { emi…er.onComplete()\n        }");
        Completable withOnboarding = withReasonCodes.andThen(clearOnboarding);
        // The cold chain and terms steps read localStore and localDataSource when the chain is
        // built, not when the chain runs.
        CompletableFromAction deleteColdChain = new CompletableFromAction(new ColdChainCancellationClearer(this.coldChainRepository.localStore));
        Intrinsics.checkNotNullExpressionValue(deleteColdChain, "Completable.fromAction {…tionDataSource.delete() }");
        Completable withColdChain = withOnboarding.andThen(deleteColdChain);
        CompletableFromAction deleteTerms = new CompletableFromAction(new ClearLegalDocumentsAction(this.acceptTermsAndConditionsRepository.localDataSource));
        Intrinsics.checkNotNullExpressionValue(deleteTerms, "Completable.fromAction {…ionsDataSource.delete() }");
        Completable withTerms = withColdChain.andThen(deleteTerms);
        CompletableFromAction deleteShoppingTasks = new CompletableFromAction(new ClearShoppingTasksAction(this.evviVoDB));
        Intrinsics.checkNotNullExpressionValue(deleteShoppingTasks, "Completable.fromAction {…TaskDao.deleteAll()\n    }");
        Completable withShoppingTasks = withTerms.andThen(deleteShoppingTasks);
        CompletableFromAction deleteParkingBays = new CompletableFromAction(new DeleteParkingBaysAction(this.parkingBayNumberDB));
        Intrinsics.checkNotNullExpressionValue(deleteParkingBays, "Completable.fromAction { parkingBayDao.delete() }");
        // Completion of this last step is completion of the whole logout, so subscribers see one
        // terminal event for all the steps.
        Completable withParkingBays = withShoppingTasks.andThen(deleteParkingBays);
        Intrinsics.checkNotNullExpressionValue(withParkingBays, "authenticationRepository…gBayNumberDB.deleteAll())");
        return withParkingBays;
    }

    /**
     * Clears the stored trip data (current task, trips, current trip, returns items and cold chain
     * cancellations, in the order logout clears them) and keeps the session and the driver.
     */
    public final Completable cleanData() {
        // A new chain is built on each call, so subscribing twice to one returned Completable
        // repeats every step. Return reasons, feedback, cache, availability and the other non-trip
        // steps of logout() are not included.
        Completable clearTask = new CompletableFromAction(new TaskDatabaseClearer(this.taskRepository.localTaskData));
        Completable withTrips = clearTask.andThen(new CompletableCreate(new DeleteTripsOnSubscribe(this.tripUseCase)));
        Completable withCurrentTrip = withTrips.andThen(new CompletableFromAction(new RunTripCleanup(this.tripUseCase)));
        Completable withReturnsItems = withCurrentTrip.andThen(new CompletableFromAction(new DeleteReturnsRunnable(this.returnsItemsUseCase)));
        // Any failing step stops the chain, and cold chain cancellations, being last, are cleared
        // only if every earlier step succeeds.
        return withReturnsItems.andThen(new CompletableFromAction(new ColdChainCancellationClearer(this.coldChainRepository.localStore)));
    }
}
