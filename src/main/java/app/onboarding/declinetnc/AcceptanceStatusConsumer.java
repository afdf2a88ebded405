package app.onboarding.declinetnc;

import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class AcceptanceStatusConsumer<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsPresenter presenter;

    @Override
    public void accept(Object isAccepted) {
        // Branch order matters. Not accepted comes first, then belnerel drivers go to the sortation
        // home, then drivers who finished onboarding go to the regular home (whose terms check asks
        // again for what is not accepted), and everyone else goes to location setup.
        if (!(Boolean) isAccepted) {
            DeclineTncView view = this.presenter.view;
            if (view != null) {
                view.openNda();
            }
        } else if (this.presenter.getDriver().isBelnerel()) {
            DeclineTncView view = this.presenter.view;
            if (view != null) {
                view.openBelnerelHome();
            }
        } else if (this.presenter.getDriver().isOnboardingCompleted()) {
            DeclineTncView view = this.presenter.view;
            if (view != null) {
                view.navigateToHome();
            }
        } else {
            DeclineTncView view = this.presenter.view;
            if (view != null) {
                view.openEnableLocation();
            }
        }

    }

    public AcceptanceStatusConsumer(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
