/*
 * Rx consumer that ignores its argument and reports DocumentAcceptanceStatus.REJECTED to the
 * presenter through the static TermsConditionsPresenter.handleAcceptanceStatus.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class RejectedConsumer<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsPresenter presenter;

    @Override
    public void accept(Object error) {
        // Only the status differs from AcceptedConsumer; the argument is never read.
        TermsConditionsPresenter.handleAcceptanceStatus(
            this.presenter,
            DocumentAcceptanceStatus.REJECTED
        );
    }

    public RejectedConsumer(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
