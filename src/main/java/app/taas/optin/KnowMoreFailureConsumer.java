/*
 * Presenter-side error hook for posting the know-more event: it tells the view about the opt-in
 * failure if a view is attached, then logs the throwable under the presenter's tag.
 */
package app.taas.optin;

import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class KnowMoreFailureConsumer<T> implements Consumer<Throwable> {
    public final PartnerOptInPresenter presenter;

    public KnowMoreFailureConsumer(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        PartnerOptInView partnerOptInView = this.presenter.view;
        if (partnerOptInView != null) {
            partnerOptInView.onOptInFailure();
        }
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on posting know more event");
    }
}
