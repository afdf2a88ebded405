/*
 * Error hook for the access token update. It only logs the throwable under the presenter's tag and
 * does not call the view, so the screen gets no failure callback.
 */
package app.taas.optin;

import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AccessTokenUpdateErrorConsumer<T> implements Consumer<Throwable> {
    public final PartnerOptInPresenter presenter;

    public AccessTokenUpdateErrorConsumer(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error while updating token");
    }
}
