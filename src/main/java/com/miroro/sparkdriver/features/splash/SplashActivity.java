/*
 * Picks the first screen shown on launch. onCreate builds the presenter and helpers from the
 * application's AppComponent, attaches the presenter to this activity's lifecycle, and then,
 * depending on the SIGN-OUT extra, either runs a logout or checks whether the driver is signed in.
 * Each of those RxJava streams ends in consumers that are given the presenter. The navigate
 * methods implement SplashView, so those results can choose the next screen. A launch intent that
 * carried a notification extra is kept and reused for the login or home screen, so its extras
 * travel on.
 */
package com.miroro.sparkdriver.features.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.onboarding.create_password.CreatePasswordActivity;
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;

import java.io.Serializable;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.interceptor.DomainInterceptorGuard;
import app.notification.AppNotificationManager;
import app.installer.InstallContextHolder;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.splash.ClearTokenTimesAction;
import app.splash.FeatureFlagRetryConsumer;
import app.splash.FlagSetConsumer;
import app.splash.GoToLoginAction;
import app.splash.LoginCheckConsumer;
import app.splash.LogoutErrorConsumer;
import app.splash.LogoutFailureConsumer;
import app.splash.NavigateToLoginErrorConsumer;
import app.splash.SplashDependencies;
import app.splash.SplashView;
import app.util.AppUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are public and stay null until onCreate fills them. Each later read re-checks the
 * field and throws an uninitialized-property error if it is still null.
 */
public final class SplashActivity extends AppCompatActivity implements SplashView {
    public SplashPresenter splashPresenter;

    /**
     * Set only when the launching intent has a notification extra. While it stays null,
     * navigateToLogin and navigateToPhoneVerification build fresh intents instead.
     */
    public Intent notificationIntent;
    public AppNotificationManager appNotificationManager;
    public InstallContextHolder cspdRouter;
    public DomainInterceptorGuard networkRequestRewriteHandler;

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity already in the task. A true
     * SIGN-OUT value sends onCreate down the logout branch instead of the sign-in check.
     */
    public static final Intent newIntent(Context context, boolean isSignedOut) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("SIGN-OUT", isSignedOut);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every dependency comes from the application-wide AppComponent, so the application
        // instance must exist before this activity is created; a null instance fails the check
        // below.
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        final SplashDependencies splashDependencies =
                new SplashDependencies(component.sessionManager(), component.authenticationRepositoryProvider.get(),
                        component.getAppStatePreferences(), component.repositoryDataManager(),
                        component.preferencesManager(), component.failsafeAuthenticatorProvider.get(),
                        component.tokenAuthenticatorProvider.get(), component.featureFlagCacheProvider.get());

        splashPresenter = new SplashPresenter(
                splashDependencies,
                component.featureFlagManager(),
                component.termsConditionsInteractor(),
                component.featureFlagProvider.get()
        );
        appNotificationManager = component.appNotificationManagerProvider.get();
        networkRequestRewriteHandler = new DomainInterceptorGuard(component.requestRewriteConfigProvider.get());
        cspdRouter = new InstallContextHolder(AppModule.provideContext(component.appModule));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        LifecyclePresenter<SplashView> lifecyclePresenter = splashPresenter;
        if (lifecyclePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("splashPresenter");
            throw null;
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Attaching with the activity's Lifecycle gives the presenter this view. Both
        // subscriptions started below are registered with it through addDisposable.
        lifecyclePresenter.attachView(this, lifecycle);

        AppNotificationManager notificationManager = appNotificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appNotificationManager");
            throw null;
        }
        // Only a launch whose intent carries a notification extra is kept for forwarding; any
        // other launch leaves notificationIntent null.
        if (notificationManager.hasNotificationExtra(getIntent())) {
            notificationIntent = getIntent();
        }

        DomainInterceptorGuard networkRequestRewriteHandler =
                this.networkRequestRewriteHandler;
        if (networkRequestRewriteHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkRequestRewriteHandler");
            throw null;
        }
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Objects.requireNonNull(networkRequestRewriteHandler);
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(applicationContext, "context");

        // The extra defaults to false, so a plain app launch takes the else branch and runs the
        // sign-in check.
        if (getIntent().getBooleanExtra("SIGN-OUT", false)) {
            final SplashPresenter presenter = splashPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("splashPresenter");
                throw null;
            }

            final SplashDependencies interactor = presenter.interactor;
            // The token authenticator's refreshing flag is set before the logout stream is built
            // or subscribed.
            interactor.tokenAuthenticator.refreshing = true;
            // On completion ClearTokenTimesAction runs, and on error LogoutErrorConsumer runs,
            // both with the dependencies. Both of these side effects happen before the subscriber
            // below receives the result.
            Completable signOutCompletable = interactor.repositoryDataManager.logout()
                    .doOnComplete(new ClearTokenTimesAction(interactor))
                    .doOnError(new LogoutErrorConsumer<>(interactor));
            Intrinsics.checkNotNullExpressionValue(signOutCompletable, "repositoryDataManager.cl\u2026Manager.logoutError(it) }");
            // The shared scheduler helper is applied first. Completion then goes to
            // GoToLoginAction and failure to LogoutFailureConsumer, each holding the presenter.
            Disposable logoutDisposable = AppUtilsKt.applySchedulersCompletable(signOutCompletable).subscribe(
                    new GoToLoginAction(presenter),
                    new LogoutFailureConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(logoutDisposable,
                    "interactor.signOut()\n   \u2026tError(it)\n            })");
            presenter.addDisposable(logoutDisposable);
        }
        else {
            final SplashPresenter presenter = splashPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("splashPresenter");
                throw null;
            }

            final SplashDependencies interactor = presenter.interactor;

            // isLoggedIn() is evaluated right here, while the chain is built, not at subscription.
            // Single.just only wraps that already computed value, and FlagSetConsumer sees it
            // before the subscriber does.
            Single isSignedInSingle =
                    Single.just(interactor.authenticationRepository.isLoggedIn())
                            .doOnSuccess(new FlagSetConsumer<>(interactor));

            Intrinsics.checkNotNullExpressionValue(isSignedInSingle,
                    "Single.just(authenticati\u2026eshToken = true\n        }");
            // FeatureFlagRetryConsumer runs as the subscription starts, ahead of
            // LoginCheckConsumer. No scheduler helper is applied, so this chain runs synchronously
            // on the thread calling onCreate.
            Disposable isSignedInDisposable = isSignedInSingle.doOnSubscribe(new FeatureFlagRetryConsumer<>(presenter))
                    .subscribe(new LoginCheckConsumer<>(presenter),
                            new NavigateToLoginErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(isSignedInDisposable,
                    "interactor.isUserSignedI\u2026nError(it)\n            })");
            presenter.addDisposable(isSignedInDisposable);
        }
    }

    @Override
    public void navigateToLogin() {
        // A saved notification intent is retargeted to LoginActivity rather than replaced, so its
        // notification extras reach the login screen.
        if (notificationIntent != null) {
            notificationIntent.setClass(this, LoginActivity.class);
            startActivity(notificationIntent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void navigateToDriverSetup(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        HomeSetupActivity homeSetupActivity = HomeSetupActivity.nullActivity;
        startActivity(HomeSetupActivity.createIntent(this, driver));
    }

    @Override
    public void navigateToWelcome() {
        // startActivities puts LoginActivity beneath CreatePasswordActivity, so the password
        // screen is the one shown on top.
        Intent intent = new Intent(this, CreatePasswordActivity.class);
        // the new password saved, the screen closes onto the login, where the driver signs in with it
        startActivities(new Intent[] {new Intent(this, LoginActivity.class), intent});
    }

    @Override
    public void navigateToHome(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        // The driver goes as an extra to the location-service screen, not straight to a home
        // screen.
        Intent intent = new Intent(this, EnableLocationServiceActivity.class)
                .putExtra("EnableLocationServiceActivity.ARGUMENT_DRIVER", driver);
        startActivity(new Intent(intent));
    }

    @Override
    public void navigateToHomeOrTerms(Driver driver, boolean isFromNda) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        // The driver and the isFromNda value both travel as extras under TermsConditionsActivity
        // keys.
        Intent intent = new Intent(this, TermsConditionsActivity.class);
        intent.putExtra("TermsConditionsActivity.ARGUMENT_DRIVER", driver);
        intent.putExtra("TermsConditionsActivity.NDA", isFromNda);
        startActivity(intent);
    }

    @Override
    public void navigateToPhoneVerification(Driver driver) {
        // Wrapping the body lets checked exceptions, such as the ClassNotFoundException that
        // Class.forName can throw, escape unchanged through sneakyThrow.
        try {
            Intrinsics.checkNotNullParameter(driver, "driver");
            Intent intent;
            // A notification launch always opens HomeActivity with the driver added, skipping the
            // driver-type choice below.
            if (notificationIntent != null) {
                notificationIntent.setClass(this, HomeActivity.class);
                intent = notificationIntent.putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
            } else {
                // A null driver type, or any ordinal other than 3 or 4, falls through to the plain
                // HomeActivity intent.
                DriverType driverType = driver.getDriverType();
                if (driverType != null) {
                    // Some driver types, picked by enum position, open their own start screen
                    switch (driverType.ordinal()) {
                        // Ordinals follow the declaration order of DriverType, so reordering its
                        // constants changes which types match these cases. This case returns
                        // early, skipping the shared startActivity at the end.
                        case 3:
                            Intent belnerelIntent = new Intent(this, BelnerelHomeActivity.class);
                            belnerelIntent.setClass(this, BelnerelHomeActivity.class);
                            intent = belnerelIntent.putExtra("BelnerelHomeActivity.ARGUMENT_DRIVER", driver);
                            startActivity(intent);
                            return;
                        case 4:
                            // The intent for this case is built with the context held by the
                            // InstallContextHolder from onCreate, which AppModule provides, not
                            // with this activity.
                            InstallContextHolder installContextHolder = cspdRouter;
                            if (installContextHolder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cspdRouter");
                                throw null;
                            }
                            Objects.requireNonNull(installContextHolder);
                            Context routerContext = installContextHolder.context;
                            // The trip details screen is resolved by its class name
                            Class activityClass = Class.forName(new StringBuilder()
                                    .append("com.miroro.sparkdriver.cspd.")
                                    .append("CspTripDetailsActivity").toString());
                            intent = new Intent(routerContext, activityClass);
                            // The trip extra is explicitly null, and the flags say no trip is in
                            // progress and a trip may be started.
                            intent.putExtra("TripDetailsActivity.INTENT_TRIP_EXTRA", (Serializable) null);
                            intent.putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver);
                            intent.putExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA", false);
                            intent.putExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA", true);
                            startActivity(intent);
                            return;
                    }
                }
                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.setClass(this, HomeActivity.class);
                intent = homeIntent.putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
            }
            startActivity(intent);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw only lets this statement end the catch block
            // under the language's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original throwable is thrown as it is, whatever its type.
        throw (T) thrown;
    }
}
