/*
 * Drives the partner opt-in screen for a PartnerOptInView. Each public method subscribes to an Rx
 * Single built from PartnerOptInInteractor, reports results and errors to the attached view, and
 * hands the subscription to addDisposable so the LifecyclePresenter can release it.
 * updatePartnerState is the main path: it posts the requested association change and, depending on
 * the outcome, finishes through the view or falls back to fetchDriver or fetchFreshDriver. Every
 * view call is null-checked, so results that arrive while no view is attached are dropped apart
 * from logging.
 */
package com.miroro.sparkdriver.features.partners.optin;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;

import app.taas.optin.AccessTokenEmptyException;
import app.taas.optin.AssociationOnboardingMapper;
import app.taas.optin.AuthenticationUpdateConsumer;
import app.taas.optin.DriverAlreadyOnboardedException;
import app.taas.optin.OnboardingResponseValidator;
import app.taas.optin.OptInErrorConsumer;
import app.taas.optin.PartnerOptInInteractor;
import app.taas.optin.PartnerOptInView;
import app.home.ProgressView;
import app.auth.credentials.UrlLauncher;
import app.prefs.AppStatePreferences;
import app.text.StringCaseKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerOptInPresenter extends LifecyclePresenter<PartnerOptInView> {
    public final PartnerOptInInteractor optInInteractor;
    public final AppStatePreferences settingsRepository;
    public final UrlLauncher sparkLinkManager;

    public PartnerOptInPresenter(PartnerOptInInteractor partnerOptInInteractor, UrlLauncher urlLauncher, AppStatePreferences appStatePreferences) {
        Intrinsics.checkNotNullParameter(partnerOptInInteractor, "optInInteractor");
        Intrinsics.checkNotNullParameter(urlLauncher, "sparkLinkManager");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        this.optInInteractor = partnerOptInInteractor;
        this.sparkLinkManager = urlLauncher;
        this.settingsRepository = appStatePreferences;
    }

    /**
     * Loads the driver and shows the terms page with its user id and email. No progress is shown,
     * and a failure is only logged, so on error the screen stays as it was.
     */
    public final void fetchDriver() {
        Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(this.optInInteractor.fetchDriver()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                Driver driver = (Driver) value;
                PartnerOptInView view = PartnerOptInPresenter.this.view;
                if (view != null) {
                    view.showTermsPage(driver.getDriverUserId(), driver.getEmailId());
                }
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), "Get driver successfully");
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable throwable = (Throwable) value;
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), throwable, "Error on getting driver");
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "optInInteractor.getDrive…g driver\")\n            })");
        addDisposable(disposable);
    }

    public final void fetchFreshDriver() {
        // Progress is shown when the subscription starts. It is hidden after the Single
        // terminates, whether it succeeds or fails.
        Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(this.optInInteractor.fetchDriver()).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                PartnerOptInPresenter.access$startLoading(PartnerOptInPresenter.this);
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                PartnerOptInPresenter.access$finishLoading(PartnerOptInPresenter.this);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                Driver driver = (Driver) value;
                PartnerOptInView view = PartnerOptInPresenter.this.view;
                if (view != null) {
                    // This is the completion path for ordinal 3 in updatePartnerState: the view
                    // gets the freshly loaded driver rather than an access-token callback.
                    view.onOptInSuccess(driver);
                }
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), "Got fresh driver successfully");
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable throwable = (Throwable) value;
                PartnerOptInView view = PartnerOptInPresenter.this.view;
                if (view != null) {
                    view.showError();
                }
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), throwable, "Error on getting fresh driver");
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "optInInteractor.getDrive…iver\")\n                })");
        addDisposable(disposable);
    }

    /**
     * When validateOnly is true, the opt-in finishes only if the response status passes
     * StringCaseKt.isNotNullOrEmpty. No state-based navigation and no success log happen in that case.
     */
    public final void updatePartnerState(AssociationType associationType, boolean validateOnly) {
        Intrinsics.checkNotNullParameter(associationType, "partnerState");
        PartnerOptInInteractor interactor = this.optInInteractor;
        // The driver is loaded, turned into the onboarding request for the given association type
        // by AssociationOnboardingMapper, checked by OnboardingResponseValidator, then passed to
        // the interactor's success and error side-effect consumers. A failure at any stage arrives
        // as the throwable in the error consumer below.
        Single onboardingStatus = interactor.driverUseCase.getDriver().flatMap(new AssociationOnboardingMapper(interactor, associationType)).map(OnboardingResponseValidator.INSTANCE).doOnSuccess(new AuthenticationUpdateConsumer(interactor)).doOnError(new OptInErrorConsumer(interactor));
        Disposable disposable = onboardingStatus.doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                // Same progress pairing as fetchFreshDriver: shown on subscribe, hidden after
                // success or error.
                PartnerOptInPresenter.access$startLoading(PartnerOptInPresenter.this);
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                PartnerOptInPresenter.access$finishLoading(PartnerOptInPresenter.this);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                OnBoardingResponse response = (OnBoardingResponse) value;
                if (validateOnly) {
                    // The presenter is typed as LifecyclePresenter here, so its view has to be
                    // cast to PartnerOptInView before use.
                    LifecyclePresenter presenter = PartnerOptInPresenter.this;
                    if (StringCaseKt.isNotNullOrEmpty(response.getStatus())) {
                        PartnerOptInView view = (PartnerOptInView) presenter.view;
                        if (view != null) {
                            view.onAccessTokenUpdated();
                        }
                    }
                } else {
                    PartnerOptInPresenter presenter = PartnerOptInPresenter.this;
                    // This branches on the enum ordinal. Ordinal 0 saves the returned token and
                    // then finishes. Ordinal 3 reloads the driver with progress shown. Any other
                    // ordinal only logs. Reordering the AssociationType constants changes which
                    // branch runs.
                    int ordinal = associationType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 3) {
                            // Starts a separate subscription with its own progress show/hide pair
                            // and its own addDisposable entry. The screen is finished from its
                            // success consumer through onOptInSuccess.
                            presenter.fetchFreshDriver();
                        }
                    } else {
                        String link = response.getAccessToken();
                        // With a null token, the opt-in is not finished and the screen stays open.
                        if (link != null) {
                            // The token is saved before onAccessTokenUpdated is called, so the
                            // view already holds it when it is told about the update.
                            PartnerOptInView view = presenter.view;
                            if (view != null) {
                                view.saveAccessToken(link);
                            }
                            PartnerOptInView currentView = presenter.view;
                            if (currentView != null) {
                                currentView.onAccessTokenUpdated();
                            }
                        }
                    }
                    // Logged for every success outside validateOnly, including ordinals that take
                    // neither branch.
                    app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), "Update partner state successfully");
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable throwable = (Throwable) value;
                PartnerOptInPresenter presenter = PartnerOptInPresenter.this;
                // AccessTokenEmptyException and DriverAlreadyOnboardedException are both handled
                // by fetchDriver, which shows the terms page instead of an error. Every other
                // throwable shows the error screen.
                if (throwable instanceof AccessTokenEmptyException) {
                    presenter.fetchDriver();
                } else if (throwable instanceof DriverAlreadyOnboardedException) {
                    presenter.fetchDriver();
                } else {
                    app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, null);
                    PartnerOptInView view = presenter.view;
                    if (view != null) {
                        view.showError();
                    }
                }
                // These logs run for every error type, including the two handled by fetchDriver.
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, null);
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), throwable, "Error on updating the partner status");
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(PartnerOptInPresenter.this), throwable, "Error on updating partner state");
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "optInInteractor.postOnbo…tate\")\n                })");
        addDisposable(disposable);
    }

    /**
     * Static accessors are called from the anonymous callbacks. The null check makes a progress
     * change after the view is detached do nothing.
     */
    public static final void access$finishLoading(PartnerOptInPresenter partnerOptInPresenter) {
        ProgressView progressView = partnerOptInPresenter.view;
        if (progressView != null) {
            progressView.hideProgress();
        }
    }

    public static final void access$startLoading(PartnerOptInPresenter partnerOptInPresenter) {
        ProgressView progressView = partnerOptInPresenter.view;
        if (progressView != null) {
            progressView.showProgress();
        }
    }
}
