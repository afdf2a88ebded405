/*
 * Drives the home screen from a driver record: it loads the driver (passed in or fetched, with a
 * fallback source on error), then sets each menu entry on the attached view from the driver's
 * roles and feature flags, and starts a booster-offer request. Every Rx subscription is handed to
 * addDisposable, and each view call is skipped when no view is attached. The booster code shares
 * the settings preferences: one stored time picks between refetching slots and reading the status,
 * and another holds the reserved slot whose start a single timer waits for. The driver field must
 * be set before the menu, details and card methods run, since they read it without a null check.
 */
package com.miroro.sparkdriver.features.home;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.inapp.MessageType;
import com.miroro.sparkdriver.data.model.inapp.NotificationsCount;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.analytics.events.ObbeFenStatusAnalytics;
import app.analytics.events.HomeTracker;
import app.analytics.events.LogoutAnalytics;
import app.auth.credentials.CredentialRepository;
import app.auth.credentials.UrlLauncher;
import app.obbefen.GardaViaView2;
import app.obbefen.ObbeFenRepository;
import app.obbefen.DriverSlotsFunction;
import app.gardavia.slots.GardaViaManager;
import app.gardavia.slots.SlotsErrorConsumer;
import app.gardavia.slots.SlotsSuccessConsumer;
import app.driver.error.DriverConflictException;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.home.GardaViaConsumer;
import app.home.GardaViaSlotsConsumer;
import app.home.ObbeFenOfflineConsumer;
import app.home.ConnectionErrorConsumer;
import app.home.DriverRefreshErrorConsumer;
import app.home.DriverSyncConsumer;
import app.home.HomeDriverLoadedConsumer;
import app.home.HomeLoadErrorConsumer;
import app.home.HomeLoadingEndAction;
import app.home.HomeLoadingStartConsumer;
import app.home.HomePresenterHideConsumer;
import app.home.HomeRepositories;
import app.home.HomeView;
import app.home.LocalDriverFallback;
import app.home.NotificationsCountConsumer;
import app.home.NotificationsCountErrorLogger;
import app.location.DriverAvailabilityChecker;
import app.logout.LogoutUseCase;
import app.onboarding.OnboardingRepositoryHolder;
import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.partners.fieldagent.PartnersInteractor;
import app.prefs.AppStatePreferences;
import app.support.DateUtils2;
import app.util.AppUtilsKt;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the home screen: menu options, driver status and booster offers.
 */
public final class HomePresenter extends LifecyclePresenter<HomeView> {

    /**
     * Source of the current trip, the driver, the notification count and the HTTP cache entry that
     * is cleared before counting.
     */
    public final HomeRepositories driverInteractor;
    public final TermsConditionsUseCase termsConditionsInteractor;
    public final CredentialRepository credentialsManager;
    public final HomeTracker homeActivityAnalyticsManager;
    public final ObbeFenStatusAnalytics obbeFenAnalyticsManager;
    public final UrlLauncher sparkLinkManager;
    /**
     * Holds the two booster keys, BOOSTER_OFFER_DRIVER_NEXT_EXPECTED_CALL and
     * BOOSTER_OFFER_DRIVER_TIME_SLOT, both compared against System.currentTimeMillis() as
     * millisecond times and read as 0 when absent.
     */
    public final AppStatePreferences settingsRepository;
    /**
     * Issues every booster request: slot refetch, driver status, time-range slots and slot
     * reservation.
     */
    public final GardaViaManager gardaViaInteractor;
    public final DriverAvailabilityChecker trackingInteractor;
    public final FeatureFlags featureFlagProvider;
    /**
     * Only its feedbackRepository is used here, refreshed at the end of loadDriver.
     */
    public final LogoutUseCase repositoryDataManager;
    public final PartnersInteractor partnersInteractor;
    public final LogoutAnalytics logoutAnalyticsManager;
    /**
     * The one pending slot-start timer; it is disposed before any new timer is scheduled, so an
     * older timer never fires after a newer one is set.
     */
    public Disposable timerDisposable;
    /**
     * Starts null and is returned by getDriver; updateMenuOptions, navigateToDriverDetails and
     * showGardaViaCard call methods on it without checking for null.
     */
    public Driver driver;
    public final OnboardingRepositoryHolder onBoardingInteractor;

    /**
     * Stores all fourteen dependencies; driver and timerDisposable stay null until assigned later.
     */
    public HomePresenter(HomeRepositories interactor,
                         TermsConditionsUseCase termsConditionsInteractor,
                         CredentialRepository credentialsManager,
                         HomeTracker homeActivityAnalyticsManager,
                         ObbeFenStatusAnalytics obbeFenAnalyticsManager,
                         LogoutAnalytics logoutAnalyticsManager,
                         UrlLauncher sparkLinkManager,
                         AppStatePreferences settingsRepository,
                         GardaViaManager gardaViaInteractor,
                         DriverAvailabilityChecker trackingInteractor,
                         FeatureFlags featureFlagProvider,
                         OnboardingRepositoryHolder onBoardingInteractor,
                         LogoutUseCase repositoryDataManager,
                         PartnersInteractor partnersInteractor) {
        this.driverInteractor = interactor;
        this.termsConditionsInteractor = termsConditionsInteractor;
        this.credentialsManager = credentialsManager;
        this.homeActivityAnalyticsManager = homeActivityAnalyticsManager;
        this.obbeFenAnalyticsManager = obbeFenAnalyticsManager;
        this.logoutAnalyticsManager = logoutAnalyticsManager;
        this.sparkLinkManager = sparkLinkManager;
        this.settingsRepository = settingsRepository;
        this.gardaViaInteractor = gardaViaInteractor;
        this.trackingInteractor = trackingInteractor;
        this.featureFlagProvider = featureFlagProvider;
        this.onBoardingInteractor = onBoardingInteractor;
        this.repositoryDataManager = repositoryDataManager;
        this.partnersInteractor = partnersInteractor;
    }

    /**
     * Sets the menu from the current trip: an active trip leads to hideRatingPrompt, an inactive
     * one to showAccountMenu.
     */
    public void loadCurrentTrip() {
        Disposable loadCurrentTripDisposable = driverInteractor.tripUseCase.currentTrip()
                .subscribe(
                        trip -> {
                            if (trip.isStatusActive()) {
                                AppUtilsKt.logInfo("HomePresenter", "There is a trip in progress, showing current trip on menu");
                                if (view != null) {
                                    view.hideRatingPrompt();
                                }
                            } else {
                                HomeView homeView = view;
                                if (homeView != null) {
                                    homeView.showAccountMenu();
                                }
                            }
                        },
                        throwable -> {
                            // A DriverConflictException is treated as "no trip" and takes the same
                            // showAccountMenu path as an inactive trip; any other error is only
                            // logged and leaves the menu as it was.
                            if (throwable instanceof DriverConflictException) {
                                AppUtilsKt.logInfo("HomePresenter", "There is no trip in progress, hiding current trip on menu");
                                HomeView homeView = view;
                                if (homeView != null) {
                                    homeView.showAccountMenu();
                                }
                            } else {
                                AppUtilsKt.logError("HomePresenter", throwable, null);
                            }
                        }
                );
        addDisposable(loadCurrentTripDisposable);
    }

    public Driver getDriver() {
        return driver;
    }

    /**
     * Each if/else below picks exactly one of two view calls, so every menu entry is set again on
     * each run; the last block then starts exactly one booster request, or only logs when the
     * primary capability is off.
     */
    public void updateMenuOptions() {
        if (getDriver().isDriverFeedbackEnabled()) {
            if (view != null) {
                view.hideBanner();
            }
        } else {
            if (view != null) {
                view.hideSubscriptionPrompt();
            }
        }

        // The flag is read from the delegate's value and unboxed; the unread count is fetched only
        // on this branch, so hidden notification centers never hit the network.
        if (getDriver().isFreelancer() && (Boolean) featureFlagProvider.notificationCenterEnabled$delegate.getValue()) {
            if (view != null) {
                view.showNotificationCenter();
            }
            fetchUnReadNotificationsCount();
        } else {
            if (view != null) {
                view.hideRetry();
            }
        }

        if (getDriver().isFreelancerRegular() && (Boolean) featureFlagProvider.defaultDisabled$delegate.getValue()) {
            if (view != null) {
                view.showNoNetwork();
            }
        } else {
            if (view != null) {
                view.showPermissionDenied();
            }
        }

        // Example: a freelancer with the secondary capability gets hideCards; a non-freelancer
        // gets showHelpScreen even when that capability is enabled.
        if (!getDriver().isFreelancer() || !getDriver().isSecondaryCapabilityEnabled()) {
            if (view != null) {
                view.showHelpScreen();
            }
        } else {
            if (view != null) {
                view.hideCards();
            }
        }

        if (getDriver().isFreelancerRegular() && (Boolean) featureFlagProvider.incentivesEnabled$delegate.getValue()) {
            if (view != null) {
                view.hideTaasOnboarding();
            }
        } else {
            if (view != null) {
                view.showSettings();
            }
        }

        // showRatingPrompt is called unless the driver is a regular freelancer and HEAT_MAP is
        // enabled, in which case showTripsEmpty is called.
        if (!getDriver().isFreelancerRegular() || !featureFlagProvider.isEnabled(FeatureKey.HEAT_MAP)) {
            if (view != null) {
                view.showRatingPrompt();
            }
        } else {
            if (view != null) {
                view.showTripsEmpty();
            }
        }

        if (view != null) {
            // Passes true only for a regular freelancer with the REFERRAL flag on; every other
            // driver gets false.
            view.setMenuEnabled(getDriver().isFreelancerRegular() && featureFlagProvider.isEnabled(FeatureKey.REFERRAL));
        }

        if (getDriver().isPrimaryCapabilityEnabled()) {
            // An absent key reads as 0, so a driver with no stored time always takes the refetch
            // branch. Example: stored 5,000 and now 9,000 refetch slots; stored 12,000 and now
            // 9,000 read the status instead.
            Long nextCall = settingsRepository.sharedPreferences.getLong("BOOSTER_OFFER_DRIVER_NEXT_EXPECTED_CALL", 0L);
            if (nextCall <= System.currentTimeMillis()) {
                // the next expected call time has passed, so the driver's slots are fetched again
                ObbeFenRepository obbeFenRepository = gardaViaInteractor.obbeFenRepository;
                // The slot consumers run as side effects inside this chain, before the result or
                // error reaches GardaViaSlotsConsumer or ConnectionErrorConsumer.
                Single slotsSource = obbeFenRepository.driverUseCase.getDriver()
                        .flatMap(new DriverSlotsFunction<>(obbeFenRepository))
                        .doOnSuccess(new SlotsSuccessConsumer<>(gardaViaInteractor))
                        .doOnError(new SlotsErrorConsumer<>(gardaViaInteractor));
                Disposable gardaViaSlotsDisposable = AppUtilsKt.applySchedulersSingle(slotsSource)
                        .subscribe(new GardaViaSlotsConsumer<>(this), new ConnectionErrorConsumer<>(this));
                addDisposable(gardaViaSlotsDisposable);
            } else {
                // Status is fetched with true; a result goes to GardaViaConsumer and an error to
                // HomePresenterHideConsumer.
                Disposable gardaViaStatusDisposable = AppUtilsKt.applySchedulersSingle(gardaViaInteractor.fetchDriverStatus(true))
                        .subscribe(new GardaViaConsumer<>(this), new HomePresenterHideConsumer<>(this));
                addDisposable(gardaViaStatusDisposable);
            }
        } else {
            AppUtilsKt.logInfo("HomePresenter", "Booster offer is not available.");
        }
    }

    /**
     * The inbox's (PUSH) unread count, handed to showUnreadCount. The cached answer is dropped
     * first (its header lets the cache serve it for 5 minutes), so messages read since count.
     */
    public void fetchUnReadNotificationsCount() {
        // andThen subscribes to the count fetch only after the cache removal completes; if the
        // removal fails, the count is never fetched and the error goes to
        // NotificationsCountErrorLogger.
        Single<NotificationsCount> count = driverInteractor.cacheRepository.removeUrl("api/snp/notification/unreadcount")
                .andThen(driverInteractor.fetchNotificationsCount(MessageType.PUSH));
        Disposable notificationsCountDisposable = AppUtilsKt.applySchedulersSingle(count)
                .subscribe(new NotificationsCountConsumer<>(this), NotificationsCountErrorLogger.INSTANCE);
        addDisposable(notificationsCountDisposable);
    }

    public void showUnreadCount(int unreadCount) {
        // Example: 3 calls setOnlineToggle(true) and then showUnreadCount(3); 0 or a negative
        // value only calls setOnlineToggle(false).
        boolean isOnline = unreadCount > 0;
        if (view != null) {
            view.setOnlineToggle(isOnline);
        }

        if (isOnline) {
            if (view != null) {
                view.showUnreadCount(unreadCount);
            }
        }
    }

    /**
     * Loads the driver and updates the home screen with it.
     * @param driver                    Already loaded driver, or null to load it through the interactor
     */
    public void loadDriver(Driver driver) {
        boolean initializeWithDriver = driver != null;
        // Sent before any loading starts, recording whether a driver was passed in.
        anivia.tracker.core.AnalyticsEvent initEvent = homeActivityAnalyticsManager.buildEvent2("homeActivity", "initializeHomeActivityPresenter");
        initEvent.params.put("initializeWithDriver", initializeWithDriver);
        homeActivityAnalyticsManager.sendEvent(initEvent);

        Single<Driver> driverSource;
        // A passed driver is emitted at once with no fetch, sync or fallback; the parameter
        // shadows the field and is not stored here.
        if (driver != null) {
            driverSource = new SingleJust<>(driver);
        } else {
            // On success the driver is synced; on error the failure is reported and then replaced
            // by the Single from LocalDriverFallback, so HomeLoadErrorConsumer sees an error only
            // when that fallback fails too.
            driverSource = driverInteractor.driverUseCase.getDriverOrFetch(true)
                    .doOnSuccess(new DriverSyncConsumer<>(driverInteractor))
                    .doOnError(new DriverRefreshErrorConsumer<>(driverInteractor))
                    .onErrorResumeNext(new LocalDriverFallback<>(driverInteractor));
        }

        // The start consumer runs on subscribe and the end action in doFinally, which runs after
        // success, error or disposal, so the loading state is always closed.
        Disposable loadDriverDisposable = AppUtilsKt.applySchedulersSingle(driverSource)
                .doOnSubscribe(new HomeLoadingStartConsumer<>(this))
                .doFinally(new HomeLoadingEndAction(this))
                .subscribe(new HomeDriverLoadedConsumer<>(this), new HomeLoadErrorConsumer<>(this));
        addDisposable(loadDriverDisposable);
        // Runs right after subscribing, without waiting for the driver load to finish.
        repositoryDataManager.feedbackRepository.refresh();
    }

    public void updateDriverProfile() {
        // Does nothing while the driver is null; otherwise hasAcceptedTaskProvider picks between
        // showWelcome and showDriverSummary.
        if (getDriver() != null) {
            if ((getDriver().hasAcceptedTaskProvider())) {
                if (view != null) {
                    view.showWelcome(getDriver());
                }
            } else {
                if (view != null) {
                    view.showDriverSummary(getDriver());
                }
            }
        }
    }

    /**
     * Returns Unit.INSTANCE only when a view is attached. With no view it returns null and shows nothing.
     * The driver must be non-null, and both branches pass 0 as the last argument.
     */
    public kotlin.Unit navigateToDriverDetails(boolean shouldShowStatusDialog) {
        // An associate goes to showDriverScore, which does not take shouldShowStatusDialog; only
        // the other branch passes the flag on.
        if (getDriver().isAssociate()) {
            if (view != null) {
                view.showDriverScore(getDriver(), 0);
                return kotlin.Unit.INSTANCE;
            }
        } else {
            if (view != null) {
                view.showDriverStatus(getDriver(), shouldShowStatusDialog, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
        return null;
    }

    public void loadBoosterSlots() {
        // The view's loading state is set to true on subscribe and back to false in doFinally,
        // whatever the outcome.
        Disposable boosterSlotsTimeRangeDisposable = AppUtilsKt.applySchedulersSingle(gardaViaInteractor.fetchTimeRangeSlots())
                .doOnSubscribe(disposable -> {
                    if (view != null) {
                        view.setLoadingState(true);
                    }
                })
                .doFinally(() -> {
                    if (view != null) {
                        view.setLoadingState(false);
                    }
                })
                .subscribe(boosterSlotsTimeRange -> {
                            // The attached view must also implement GardaViaView, or this cast
                            // throws ClassCastException. A null view passes the cast and is
                            // skipped.
                            GardaViaView2 gardaViaView = (GardaViaView2) view;
                            if (gardaViaView != null) {
                                gardaViaView.showSlots(boosterSlotsTimeRange.getTimeRange());
                            }
                        },
                        throwable -> {
                            // The error path uses the same cast and calls showError without
                            // passing the throwable on.
                            GardaViaView2 gardaViaView = (GardaViaView2) view;
                            if (gardaViaView != null) {
                                gardaViaView.showError();
                            }
                        });
        addDisposable(boosterSlotsTimeRangeDisposable);
    }

    public void reserveBoosterSlot(long startTime) {
        // On success the returned status is dropped and scheduleBoosterSlotTimer sets the timer
        // from the stored slot time, not from startTime.
        Disposable reserveSlotDisposable = AppUtilsKt.applySchedulersSingle(gardaViaInteractor.postDriverStatus(startTime))
                .doOnSubscribe(disposable -> {
                    if (view != null) {
                        view.setLoadingState(true);
                    }
                })
                .doFinally(() -> {
                    if (view != null) {
                        view.setLoadingState(false);
                    }
                })
                .subscribe(userGardaViaStatus -> scheduleBoosterSlotTimer(),
                        throwable -> {
                            GardaViaView2 gardaViaView = (GardaViaView2) view;
                            if (gardaViaView != null) {
                                gardaViaView.showError();
                            }
                        });
        addDisposable(reserveSlotDisposable);
    }

    public void showGardaViaCard(boolean available, boolean firstLaunch) {
        // The && short-circuits, so with available false the driver is not read. Example:
        // available and primary capability true but firstLaunch false calls hideLoading.
        if (available && getDriver().isPrimaryCapabilityEnabled() && firstLaunch) {
            GardaViaView2 gardaViaView = (GardaViaView2) view;
            if (gardaViaView != null) {
                gardaViaView.setOfferEnabled(false);
            }
        } else {
            GardaViaView2 gardaViaView = (GardaViaView2) view;
            if (gardaViaView != null) {
                gardaViaView.hideLoading();
            }
        }
    }

    public void scheduleBoosterSlotTimer() {
        // The pending timer is disposed first, so a stored slot that is absent or already past
        // still cancels any earlier timer.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        Long timeUntil = settingsRepository.sharedPreferences.getLong("BOOSTER_OFFER_DRIVER_TIME_SLOT", 0L);
        // Example: an absent key reads 0 and leads to showSessionExpired; a time 60,000 ms ahead
        // shows the start time and schedules the timer.
        if (timeUntil > 0 && timeUntil > System.currentTimeMillis()) {
            Date timeSlot = new Date(timeUntil);
            GardaViaView2 gardaViaView = (GardaViaView2) view;
            if (gardaViaView != null) {
                gardaViaView.showStartTime(timeSlot);
            }

            if (view != null) {
                view.showLastUpdated(timeSlot);
            }
            // Reached only with a future slot, which keeps the timer delay positive when computed.
            scheduleTimer(timeSlot);
        } else {
            if (view != null) {
                view.showSessionExpired();
            }
        }
    }

    /**
     * Called only from scheduleBoosterSlotTimer; it disposes again before storing the new timer in
     * timerDisposable.
     */
    private void scheduleTimer(Date timeSlot) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }

        // fires once when the reserved time slot starts
        Observable<Long> expirationObservable = Observable.timer(timeSlot.getTime() - DateUtils2.currentTime(), TimeUnit.MILLISECONDS);
        // Example: slot at 1,000,000 ms and current time 970,000 ms give a 30,000 ms delay, after
        // which the timer emits 0 once to ObbeFenOfflineConsumer. There is no error handler, and
        // the completion and subscribe callbacks are empty.
        timerDisposable = AppUtilsKt.applySchedulersObservable(expirationObservable)
                .subscribe(new ObbeFenOfflineConsumer<>(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        addDisposable(timerDisposable);
    }

}
