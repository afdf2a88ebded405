package app.partners.fieldagent;

import com.miroro.sparkdriver.features.partners.PartnersPresenter;

/**
 * Passes the error's localized message to AppUtilsKt.logError and shows the generic error snackbar. A null
 * throwable does nothing at all.
 */
public final class OptInOutErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final PartnersPresenter presenter;

    public OptInOutErrorHandler(PartnersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Throwable thr = (Throwable) o;
        PartnersView partnersView;
        partnersView = this.presenter.view;
        if (thr != null) {
            String message = thr.getLocalizedMessage();
            app.util.AppUtilsKt.logError(message, null, null);
            if (partnersView != null) {
                partnersView.showErrorMessage();
            }
        }
    }
}
