/*
 * Rx consumer that ignores the value it receives and passes DocumentAcceptanceStatus.ACCEPTED to
 * TermsConditionsPresenter.handleAcceptanceStatus for the presenter it was built with.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class AcceptFailureConsumer<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsPresenter presenter;

    @Override
    public void accept(Object error) {
        // The argument is never read, so every call reports the same status.
        TermsConditionsPresenter.handleAcceptanceStatus(
            this.presenter,
            DocumentAcceptanceStatus.ACCEPTED
        );
    }

    public AcceptFailureConsumer(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
