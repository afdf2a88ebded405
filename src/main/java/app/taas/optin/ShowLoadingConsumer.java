/*
 * Subscribe hook that starts the presenter's loading state via access$startLoading as soon as a
 * stream is subscribed; HideLoadingAction ends that state.
 */
package app.taas.optin;

import com.miroro.sparkdriver.features.partners.optin.PartnerOptInPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final PartnerOptInPresenter presenter;

    public ShowLoadingConsumer(PartnerOptInPresenter partnerOptInPresenter) {
        this.presenter = partnerOptInPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        PartnerOptInPresenter.access$startLoading(this.presenter);
    }
}
