/*
 * Runs the driver setup screen: it builds a HomeSetupPresenter from the application's dependency
 * component, restores the saved page, takes the Driver passed in the launch Intent and then fills
 * a non-swipeable pager with setup pages chosen by feature flags. The activity and presenter share
 * state directly through the presenter's public fields driver, currentPage and totalPages. Many
 * activity methods do the presenter's work inline by reading its view, interactor and feature
 * flags. The ReferralListener callbacks drive paging from outside: success moves forward one page
 * and stops at the last, while skipping records the onboarding status and leaves for HomeActivity.
 * createIntent is the expected entry point, since onCreate only builds pages when the driver extra
 * is present.
 */
package com.miroro.sparkdriver.features.onboarding.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.NoSwipeViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.analytics.events.ActionTracker;
import app.main.core.common.DefaultCompletable;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureKey;
import app.di2.AppComponent;
import app.onboarding.setup.HomeSetupDependencies;
import app.onboarding.setup.HomeSetupPagerAdapter;
import app.onboarding.setup.HomeSetupRepository;
import app.onboarding.setup.HomeSetupView;
import app.onboarding.setup.OnboardingErrorLogger;
import app.onboarding.setup.OnboardingSetupAction;
import app.onboarding.setup.OnboardingStatusErrorConsumer;
import app.onboarding.setup.OnboardingStatusMapper;
import app.onboarding.setup.OnboardingStatusUpdateAction;
import app.onboarding.setup.OnboardingSuccessLogger;
import app.onboarding.setup.ReferralListener;
import app.onboarding.setup.ReferralOnboardingFragment;
import app.onboarding.availability.SetupAvailabilityFragment;
import app.onboarding.finish.SetupFinishFragment;
import app.onboarding.location.SetupLocationFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSetupActivity extends AppCompatActivity implements ReferralListener, HomeSetupView {
    /**
     * Simple class name, used as the log tag when the launch Intent carries no Driver.
     */
    public static final String TAG;
    public static final HomeSetupActivity nullActivity = null;
    /**
     * Lazily created map from view id to the View found for it; filled only by
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Created in onCreate; the methods that read it throw an uninitialized-property exception
     * while it is still null, so they must not run before onCreate.
     */
    public HomeSetupPresenter presenter;

    static {
        String simpleName = HomeSetupActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "HomeSetupActivity::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Builds the Intent that starts this screen, carrying the driver as a Serializable extra under
     * the same key onCreate reads back; both arguments are checked for null first.
     */
    public static final Intent createIntent(Context context, Driver driver) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intent intent = new Intent(context, HomeSetupActivity.class)
                .putExtra("HomeSetupActivity.ARGUMENT_DRIVER", driver);
        Intrinsics.checkNotNullExpressionValue(intent, "with(Intent(context, Hom\u2026ER, driver)\n            }");
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_setup);
        // Fails fast if the application instance or its component is missing, since nothing below
        // can be wired without them.
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        Objects.requireNonNull(appComponent);
        // Wires the presenter by hand from the AppComponent: the driver use case and onboarding
        // step store, a repository over the orchestrator API, an ActionTracker built from the
        // analytics providers, and the feature flags used later to pick pages.
        this.presenter = new HomeSetupPresenter(
                new HomeSetupDependencies(appComponent.getDriverUseCase(), appComponent.getOnboardingStepStore(),
                        new HomeSetupRepository(appComponent.orchestratorApiProvider.get()),
                        new ActionTracker(appComponent.analyticsClientProvider.get(), appComponent.analyticsStoreProvider.get(),
                                appComponent.analyticsSessionProvider.get(), appComponent.analyticsConfigProvider.get(),
                                appComponent.getAnalyticsContext())),
                appComponent.featureFlagsProvider.get());
        // Restoring currentPage before the pager is built matters: updateSetupState, reached
        // further down, moves the pager to currentPage, so a recreated activity returns to the
        // page it was on instead of page 0.
        if (savedInstanceState != null) {
            HomeSetupPresenter homeSetupPresenter = this.presenter;
            if (homeSetupPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            homeSetupPresenter.currentPage = savedInstanceState.getInt("HomeSetupActivity.CURRENT_PAGE_STATE");
        }
        HomeSetupPresenter homeSetupPresenter2 = this.presenter;
        if (homeSetupPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Attaches this activity and its lifecycle to the presenter; the presenter's view field is
        // read right after, so this must come before the driver handling.
        homeSetupPresenter2.attachView(this, lifecycle);
        // A missing or non-Driver extra skips all setup below and only logs, leaving the pager
        // without an adapter.
        Serializable serializableExtra = getIntent().getSerializableExtra("HomeSetupActivity.ARGUMENT_DRIVER");
        if (serializableExtra instanceof Driver) {
            HomeSetupPresenter homeSetupPresenter3 = this.presenter;
            if (homeSetupPresenter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Driver driver = (Driver) serializableExtra;
            homeSetupPresenter3.driver = driver;
            HomeSetupView homeSetupView = homeSetupPresenter3.view;
            // The availability page is requested only when on-demand offers are off, and the
            // referral page only when the REFERRAL flag is on; nothing is built if the presenter
            // holds no view.
            if (homeSetupView != null) {
                homeSetupView.updateSetupState(!homeSetupPresenter3.featureFlagProvider.isOnDemandOffersEnabled(), homeSetupPresenter3.featureFlagProvider.isEnabled(FeatureKey.REFERRAL));
            }
            Driver driver2 = homeSetupPresenter3.driver;
            if (driver2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            String firstName = driver2.getFirstName();
            // Despite its name, showErrorMessage here fills the welcome text with the driver's
            // first name; a null first name leaves the text unchanged.
            if (firstName != null) {
                HomeSetupView homeSetupView2 = homeSetupPresenter3.view;
                if (homeSetupView2 != null) {
                    homeSetupView2.showErrorMessage(firstName);
                }
            }
            // Runs OnboardingSetupAction over the interactor as a Completable, reporting success
            // or failure through the two logger singletons, and hands the Disposable to the
            // presenter through addDisposable.
            Completable completable = DefaultCompletable.fromAction(new OnboardingSetupAction(homeSetupPresenter3.interactor));
            Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.fromA\u2026NBOARDING_SETUP\n        }");
            Disposable disposableE = completable.subscribe(OnboardingSuccessLogger.INSTANCE, OnboardingErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposableE, "interactor.setCurrentOnb\u2026         )\n            })");
            homeSetupPresenter3.addDisposable(disposableE);
            return;
        }
        app.util.AppUtilsKt.logInfo(TAG, "You should send a Driver class instead");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        HomeSetupPresenter homeSetupPresenter = this.presenter;
        if (homeSetupPresenter != null) {
            // Saves the page index under the key onCreate restores; the presenter must exist by
            // now, otherwise this throws before the superclass saves anything.
            bundle.putInt("HomeSetupActivity.CURRENT_PAGE_STATE", homeSetupPresenter.currentPage);
            super.onSaveInstanceState(bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void updateSetupState(boolean showOffersSetup, boolean showReferralSetup) {
        // Pages are added in a fixed order: location, availability (optional), referral
        // (optional), finish. For example, both flags true gives four pages and totalPages 4,
        // while both false gives two, location then finish.
        ArrayList arrayList = new ArrayList();
        SetupLocationFragment setupLocationFragment = SetupLocationFragment.Companion;
        arrayList.add(new SetupLocationFragment());
        if (showOffersSetup) {
            SetupAvailabilityFragment availabilityCompanion = SetupAvailabilityFragment.Companion;
            SetupAvailabilityFragment setupAvailabilityFragment = new SetupAvailabilityFragment();
            HomeSetupPresenter homeSetupPresenter = this.presenter;
            if (homeSetupPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Driver driver = homeSetupPresenter.driver;
            if (driver != null) {
                // The availability page gets the driver as a Serializable argument; an unset
                // driver throws here rather than building the page without it.
                Bundle arguments = new Bundle();
                arguments.putSerializable("SetupAvailabilityFragment.ARGUMENT_DRIVER", driver);
                setupAvailabilityFragment.setArguments(arguments);
                arrayList.add(setupAvailabilityFragment);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
        }
        if (showReferralSetup) {
            arrayList.add(new ReferralOnboardingFragment());
        }
        arrayList.add(new SetupFinishFragment());
        HomeSetupPresenter homeSetupPresenter2 = this.presenter;
        if (homeSetupPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // totalPages must match the adapter's page count because onReferralSuccess clamps
        // currentPage to totalPages - 1.
        homeSetupPresenter2.totalPages = arrayList.size();
        NoSwipeViewPager noSwipeViewPager = (NoSwipeViewPager) _$_findCachedViewById(R.id.setupViewpager);
        Intrinsics.checkNotNullExpressionValue(noSwipeViewPager, "setupViewpager");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Each call sets a new adapter over the support FragmentManager, replacing any earlier
        // one.
        noSwipeViewPager.setAdapter(new HomeSetupPagerAdapter(supportFragmentManager, arrayList));
        NoSwipeViewPager noSwipeViewPager2 = (NoSwipeViewPager) _$_findCachedViewById(R.id.setupViewpager);
        Intrinsics.checkNotNullExpressionValue(noSwipeViewPager2, "setupViewpager");
        // The page margin is given in pixels.
        noSwipeViewPager2.setPageMargin(25);
        NoSwipeViewPager noSwipeViewPager3 = (NoSwipeViewPager) _$_findCachedViewById(R.id.setupViewpager);
        Intrinsics.checkNotNullExpressionValue(noSwipeViewPager3, "setupViewpager");
        HomeSetupPresenter homeSetupPresenter3 = this.presenter;
        if (homeSetupPresenter3 != null) {
            // Jumps to the restored page; on a fresh start currentPage is 0, the location page.
            noSwipeViewPager3.setCurrentItem(homeSetupPresenter3.currentPage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showErrorMessage(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        TextView textView = (TextView) _$_findCachedViewById(R.id.welcome);
        // Formats setup_welcome_text with the first name as its single argument and shows it in
        // the welcome TextView.
        textView.setText(getString(R.string.setup_welcome_text, new Object[]{firstName}));
    }

    @Override
    public void showDriverDetails(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(this, "context");
        // Opens HomeActivity with the driver under its argument key, plays the slide-left
        // transition and finishes this activity, so back does not return to setup.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setClass(this, HomeActivity.class);
        Intent homeIntent = intent.putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
        Intrinsics.checkNotNullExpressionValue(homeIntent, "with(intent ?: Intent(co\u2026ER, driver)\n            }");
        startActivity(homeIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Looks a view up once per id and reuses it afterwards; a null result is stored too, but
     * because get then returns null the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), viewFindViewById);
        return viewFindViewById;
    }

    @Override
    public void onReferralSkipped() {
        HomeSetupPresenter homeSetupPresenter = this.presenter;
        if (homeSetupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        HomeSetupDependencies interactor = homeSetupPresenter.interactor;
        // Fetches the current driver, maps it to a status update with OnboardingStatusMapper, runs
        // OnboardingStatusUpdateAction on completion and OnboardingStatusErrorConsumer on error,
        // on the schedulers applied next.
        Completable completable = interactor.driverUseCase.getDriver()
                .flatMapCompletable(new OnboardingStatusMapper<>(interactor))
                .doOnComplete(new OnboardingStatusUpdateAction(interactor))
                .doOnError(new OnboardingStatusErrorConsumer<>(interactor));
        Intrinsics.checkNotNullExpressionValue(completable, "driverUseCase.driver\n   \u2026boardingStatusError(it) }");
        // The presenter keeps the subscription; navigation below starts straight away and does not
        // wait for the status update to finish.
        Disposable disposableO = app.util.AppUtilsKt.applySchedulersCompletable(completable).subscribe();
        Intrinsics.checkNotNullExpressionValue(disposableO, "interactor.updateDriverO\u2026rs()\n        .subscribe()");
        homeSetupPresenter.addDisposable(disposableO);
        HomeSetupView homeSetupView = homeSetupPresenter.view;
        if (homeSetupView != null) {
            Driver driver = homeSetupPresenter.driver;
            if (driver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            homeSetupView.showDriverDetails(driver);
        }
    }

    @Override
    public void onReferralSuccess() {
        HomeSetupPresenter homeSetupPresenter = this.presenter;
        if (homeSetupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Advances one page and clamps at the last; for example, with totalPages 4 and currentPage
        // 3 the index becomes 4, fails the bound and drops back to 3, so the pager stays on the
        // finish page.
        int iNextVal = homeSetupPresenter.currentPage + 1;
        homeSetupPresenter.currentPage = iNextVal;
        if (iNextVal >= homeSetupPresenter.totalPages) {
            homeSetupPresenter.currentPage = homeSetupPresenter.totalPages - 1;
        }
        NoSwipeViewPager noSwipeViewPager = (NoSwipeViewPager) _$_findCachedViewById(R.id.setupViewpager);
        Intrinsics.checkNotNullExpressionValue(noSwipeViewPager, "setupViewpager");
        noSwipeViewPager.setCurrentItem(homeSetupPresenter.currentPage);
    }
}
