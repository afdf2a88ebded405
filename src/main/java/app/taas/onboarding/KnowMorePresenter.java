/*
 * Handles the "not now" choice on the onboarding screen. It stores a preference, then runs a
 * reactive chain that registers the driver with the NOT_NOW association, reloads the driver and
 * opens home with it. The mapper and consumer classes in this package read the driver use case,
 * API and analytics from the shared interactor. The chain's subscription is handed to
 * addDisposable, and the object in value is driven before, after and at the end of the chain.
 */
package app.taas.onboarding;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;

import app.prefs.AppStatePreferences;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class KnowMorePresenter extends DisposableHolder<TaasOnboardingView> {
    public final TaasOnboardingInteractor knowMoreInteractor;
    public final AppStatePreferences settingsRepository;

    public KnowMorePresenter(TaasOnboardingInteractor taasOnboardingInteractor, AppStatePreferences appStatePreferences) {
        Intrinsics.checkNotNullParameter(taasOnboardingInteractor, "knowMoreInteractor");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        this.knowMoreInteractor = taasOnboardingInteractor;
        this.settingsRepository = appStatePreferences;
    }

    public final void onNotNowClicked() {
        // Writes false under the do-not-show key as soon as the click is handled, before the
        // network chain starts and whatever its outcome.
        Helpers.putBooleanPreference(this.settingsRepository.sharedPreferences, "TAAS_DO_NOT_SHOW_ONBOARDING_AGAIN", false);
        TaasOnboardingInteractor taasOnboardingInteractor = this.knowMoreInteractor;
        // Steps run in this order: getDriver, onboard with NOT_NOW, cleanCacheAndFetchDriver, then
        // onErrorResumeNext falls back to a plain getDriver. Because the fallback sits before
        // doOnSuccess and doOnError, a failed onboarding that the fallback recovers still reaches
        // the success consumer. The error consumer sees only failures of the fallback itself.
        Single driverSingle = taasOnboardingInteractor.driverUseCase.getDriver().flatMap(new PartnerOnboardingMapper<>(taasOnboardingInteractor, AssociationType.NOT_NOW)).flatMap(new OnboardingSuccessMapper<>(taasOnboardingInteractor)).onErrorResumeNext(new OnboardingErrorMapper<>(taasOnboardingInteractor)).doOnSuccess(new OnboardingSuccessConsumer<>(taasOnboardingInteractor)).doOnError(new OnboardingErrorConsumer<>(taasOnboardingInteractor));
        Intrinsics.checkNotNullExpressionValue(driverSingle, "driverUseCase.driver\n   …          )\n            }");
        // Progress is shown on subscribe and hidden by doAfterTerminate. That action runs after
        // the success or error callback, but not when the subscription is disposed first.
        addDisposable(driverSingle.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                KnowMorePresenter.this.value.showProgress();
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                KnowMorePresenter.this.value.hideProgress();
            }
        }).subscribe(new Consumer<Driver>() {
            @Override
            public void accept(Driver driver) {
                KnowMorePresenter.this.value.openHome(driver);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only the message is logged; the view is asked to restart home rather than
                // shown an error.
                AppUtilsKt.logInfo(AppUtilsKt.getTagName(KnowMorePresenter.this), throwable.getMessage());
                KnowMorePresenter.this.value.restartHome();
            }
        }));
    }
}
