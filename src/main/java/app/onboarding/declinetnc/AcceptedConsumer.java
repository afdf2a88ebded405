/*
 * Rx consumer that ignores its argument and reports DocumentAcceptanceStatus.ACCEPTED to the
 * presenter through the static TermsConditionsPresenter.handleAcceptanceStatus.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class AcceptedConsumer<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsPresenter presenter;

    @Override
    public void accept(Object acceptance) {
        // The status is fixed, so every emission, whatever its content, leads to the same
        // handling.
        TermsConditionsPresenter.handleAcceptanceStatus(
            this.presenter,
            DocumentAcceptanceStatus.ACCEPTED
        );
    }

    public AcceptedConsumer(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
