/*
 * Runs when HomePresenter's driver finishes loading and drives the home screen from that driver.
 * It stores the driver on the presenter first, because every later step reads presenter.driver
 * back. It clears trips, resets the onboarding screen in the background, and shows prompts and
 * banners chosen by the driver's contract type. Background work is started here for onboarding
 * cards (freelancer regulars with a market) and for a feature-flag refresh (contracted fleet with
 * a market). Each subscription is handed to presenter.addDisposable. Every view call is skipped
 * when the presenter has no view.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociatedTaskProviders;
import com.miroro.sparkdriver.features.home.HomePresenter;
import app.onboarding.OnboardingRepositoryHolder;
import app.onboarding.SaveOnboardingConfig;
import app.util.AppUtilsKt;
import app.util2.RxTransformers;

import java.util.Iterator;
import java.util.Objects;

public final class HomeDriverLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public HomeDriverLoadedConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Driver driver = (Driver) obj;
        HomePresenter homePresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(driver, "it");
        // Assigned before anything else. The uninitialized-property throws below fire only if this
        // field is null when it is read.
        homePresenter.driver = driver;
        HomeView homeView = homePresenter.view;
        if (homeView != null) {
            homeView.showLocationPermission();
        }
        HomeView homeView2 = homePresenter.view;
        if (homeView2 != null) {
            homeView2.clearTrips();
        }
        HomeRepositories homeRepositories = homePresenter.driverInteractor;
        Objects.requireNonNull(homeRepositories);
        // Resets the onboarding-screen state through the driver repositories.
        // OnboardingPreferenceAction runs on completion.
        UnknownStatusAction unknownStatusAction = new UnknownStatusAction(homeRepositories);
        io.reactivex.Completable completable = RxTransformers.createCompletableSchedulers(unknownStatusAction);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.fromA\u2026oardingScreen = UNKNOWN }");
        // Handed to the presenter so that this background reset is tracked together with its other
        // subscriptions.
        io.reactivex.disposables.Disposable resetDisposable = completable.subscribe(OnboardingPreferenceAction.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resetDisposable, "interactor.setOnboarding\u2026reference\")\n            }");
        homePresenter.addDisposable(resetDisposable);
        Driver driver2 = homePresenter.driver;
        if (driver2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Associates get the booster prompt; otherwise only contracted regulars get the
        // task-provider banner. A driver with neither flag sees neither.
        if (driver2.isAssociate()) {
            HomeView homeView3 = homePresenter.view;
            if (homeView3 != null) {
                homeView3.showBoosterPrompt();
            }
        } else {
            Driver driver3 = homePresenter.driver;
            if (driver3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            if (driver3.isContractedRegular()) {
                HomeView homeView4 = homePresenter.view;
                if (homeView4 != null) {
                    homeView4.showTaskProviderBanner();
                }
            }
        }
        HomeView homeView5 = homePresenter.view;
        if (homeView5 != null) {
            Driver driver4 = homePresenter.driver;
            if (driver4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            homeView5.showDriverHeader(driver4);
        }
        Driver driver5 = homePresenter.driver;
        if (driver5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // A driver who has not accepted a task provider is told the profile is incomplete.
        if (!driver5.hasAcceptedTaskProvider()) {
            HomeView homeView6 = homePresenter.view;
            if (homeView6 != null) {
                homeView6.showProfileIncomplete();
            }
        }
        // A null partner name leaves the market line unshown.
        String partnerName = homePresenter.partnersInteractor.getPartnerName(driver);
        if (partnerName != null) {
            HomeView homeView7 = homePresenter.view;
            if (homeView7 != null) {
                homeView7.showMarket(partnerName);
            }
        }
        boolean showTaasOnboarding = false;
        // The pop-up is considered only for active drivers; for others showTaasOnboarding stays
        // false.
        if (driver.isActive()) {
            // Finds the FIELD_AGENT task provider and reads whether it asks for the onboarding pop-up
            AssociatedTaskProviders associatedTaskProviders = driver.getAssociatedTaskProviders();
            boolean showOnboardingPopUp = false;
            Iterable taskProviders;
            // A null provider container or a null list leaves the flag false.
            if (associatedTaskProviders != null && (taskProviders = associatedTaskProviders.getTaskProviders()) != null) {
                Iterator it = taskProviders.iterator();
                Object candidate;
                // Stops at the first provider whose id equals "FIELD_AGENT". If none matches, the
                // candidate ends as null and the flag stays false.
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((TaskProvider) candidate).getTaskProvider(), "FIELD_AGENT")) {
                        break;
                    }
                }
                TaskProvider taskProvider = (TaskProvider) candidate;
                if (taskProvider != null) {
                    showOnboardingPopUp = taskProvider.getShowOnboardingPopUp();
                }
            }
            showTaasOnboarding = showOnboardingPopUp;
        }
        if (showTaasOnboarding) {
            // A missing key reads as true, so onboarding is shown until a false value is stored
            // under this key.
            Boolean shouldShow = homePresenter.settingsRepository.sharedPreferences.getBoolean("TAAS_DO_NOT_SHOW_ONBOARDING_AGAIN", true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shouldShow, "settingsRepository.shouldShowTaasOnboarding()");
            if (shouldShow) {
                HomeView homeView8 = homePresenter.view;
                if (homeView8 != null) {
                    homeView8.showTaasOnboarding();
                }
            }
        }
        Driver driver7 = homePresenter.driver;
        if (driver7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Freelancer regulars with a market first fetch the market's feature flags and save the
        // onboarding config from them. They then load onboarding cards and hand them to
        // OnboardingDisplayConsumer. HomeRefreshAction runs after the chain ends, on success or
        // error, and errors go to OnboardingErrorLogger. Any other driver, or a freelancer regular
        // without a market, gets updateMenuOptions at once instead.
        if (driver7.isFreelancerRegular()) {
            Driver driver8 = homePresenter.driver;
            if (driver8 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            String market = driver8.getMarket();
            if (market != null) {
                OnboardingRepositoryHolder onBoardingInteractor = homePresenter.onBoardingInteractor;
                Objects.requireNonNull(onBoardingInteractor);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(market, "market");
                io.reactivex.Single featureFlags = onBoardingInteractor.featureFlagManager.fetchFeatureFlags(market).flatMap(new SaveOnboardingConfig(onBoardingInteractor));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(featureFlags, "featureFlagManager.retri\u2026onboarding)\n            }");
                io.reactivex.Single onboardingCards = featureFlags.flatMap(new OnboardingCardsLoader(homePresenter));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(onboardingCards, "onBoardingInteractor.ret\u2026  }\n                    }");
                io.reactivex.disposables.Disposable onboardingDisposable = AppUtilsKt.applySchedulersSingle(onboardingCards).doAfterTerminate(new HomeRefreshAction(homePresenter)).subscribe(new OnboardingDisplayConsumer(homePresenter), OnboardingErrorLogger.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(onboardingDisposable, "onBoardingInteractor.ret\u2026                       })");
                homePresenter.addDisposable(onboardingDisposable);
            } else {
                homePresenter.updateMenuOptions();
            }
        } else {
            homePresenter.updateMenuOptions();
        }
        // The subscription prompt depends only on the freelancer-regular flag, whatever the market
        // branch above did.
        if (driver.isFreelancerRegular()) {
            HomeView homeView9 = homePresenter.view;
            if (homeView9 != null) {
                homeView9.showSubscriptionPrompt();
            }
        }
        Driver driver9 = homePresenter.driver;
        if (driver9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        String market2 = driver9.getMarket();
        Driver driver10 = homePresenter.driver;
        if (driver10 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Contracted fleet drivers with a market refresh its feature flags in the background.
        // Errors are logged, then turned into completion by onErrorComplete. That way the bare
        // subscribe() with no error handler never receives an error.
        if (driver10.isContractedFleet() && market2 != null) {
            HomeRepositories homeRepositories2 = homePresenter.driverInteractor;
            Objects.requireNonNull(homeRepositories2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(market2, "market");
            io.reactivex.Completable loadFlags = homeRepositories2.featureFlagManager.refreshFeatureFlags(market2).doOnError(HomePresenterErrorLogger.INSTANCE).onErrorComplete();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadFlags, "interactor.loadMarketFea\u2026       .onErrorComplete()");
            io.reactivex.disposables.Disposable flagsDisposable = AppUtilsKt.applySchedulersCompletable(loadFlags).subscribe();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flagsDisposable, "interactor.loadMarketFea\u2026             .subscribe()");
            homePresenter.addDisposable(flagsDisposable);
        }
    }
}
