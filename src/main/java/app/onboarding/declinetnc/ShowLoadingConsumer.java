/*
 * Rx consumer that shows the presenter's progress indicator each time it is called, ignoring its
 * argument; nothing happens while presenter.view is null.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsPresenter;

public final class ShowLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsPresenter presenter;

    @Override
    public void accept(Object disposable) {
        DeclineTncView view = this.presenter.view;
        if (view != null) {
            view.showProgress();
        }
    }

    public ShowLoadingConsumer(TermsConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
