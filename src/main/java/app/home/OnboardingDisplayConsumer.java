/*
 * Handles the loaded onboarding cards on the home screen. It sets the refresh indicator from the
 * driver type and a feature flag, starts the terms-and-conditions acceptance check when that flag
 * is on, and then shows the cards if there are any. The acceptance subscription is added to the
 * presenter's disposables, so it is disposed with the presenter's other work.
 */
package app.home;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.features.home.HomePresenter;

import java.util.List;

import app.util.AppUtilsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class OnboardingDisplayConsumer<T> implements Consumer<List<? extends CardDetails>> {
    public final HomePresenter presenter;

    public OnboardingDisplayConsumer(HomePresenter homePresenter) {
        presenter = homePresenter;
    }

    @Override
    public void accept(List<? extends CardDetails> cards) {
        List<CardDetails> list = (List) cards;

        // Only a freelancer with on-demand offers enabled gets refreshing set to false; every
        // other driver gets true.
        if (presenter.driver.isFreelancer() && presenter.featureFlagProvider.isOnDemandOffersEnabled()) {
            HomeView homeView = presenter.view;
            if (homeView != null) {
                homeView.setRefreshing(false);
            }
        } else {
            HomeView homeView = presenter.view;
            if (homeView != null) {
                homeView.setRefreshing(true);
            }
        }
        Driver driver = presenter.getDriver();
        if (presenter.featureFlagProvider.isDocAcceptanceEnabled()) {
            // The TNC acceptance result goes to TermsConditionsHandler, which may chain a second
            // check; errors are logged with the driver type.
            Disposable disposable = AppUtilsKt.applySchedulersSingle(presenter.termsConditionsInteractor.observeAcceptance(DocumentType.TNC))
                    .subscribe(new TermsConditionsHandler<>(presenter, driver), new TermsErrorLogger<>(driver));
            presenter.addDisposable(disposable);
        } else {
            AppUtilsKt.logInfo("HomePresenter", "terms and conditions check is disabled");
        }
        // An empty list only logs a message, and the terms check above has already run in either
        // case.
        if (!list.isEmpty()) {
            HomeView homeView = presenter.view;
            if (homeView != null) {
                homeView.showCards(list);
                return;
            }
            return;
        }
        AppUtilsKt.logInfo("HomePresenter", "cardDetails List is empty, so not showing the screen for onBoarding");
    }
}
