/*
 * Success hook for posting the know-more event. The delivered driver is passed to the view's
 * onOptInSuccess when a view is attached, and an info line is logged either way.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class KnowMoreSuccessConsumer<T> implements Consumer<Driver> {
    public final PartnerOptInPresenter presenter;

    public KnowMoreSuccessConsumer(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public void accept(Driver driver) {
        PartnerOptInView partnerOptInView = this.presenter.view;
        if (partnerOptInView != null) {
            partnerOptInView.onOptInSuccess(driver);
        }
        AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.presenter), "Post know more event successfully");
    }
}
