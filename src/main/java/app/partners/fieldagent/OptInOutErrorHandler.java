package app.partners.fieldagent;

import com.miroro.sparkdriver.features.partners.PartnersPresenter;

/**
 * Passes the error's localized message to m1.c0.b.H1 and shows the generic error snackbar. A null
 * throwable does nothing at all.
 */
public final class OptInOutErrorHandler<T> implements r1.b.a0.d {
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
            m1.c0.b.H1(message, null, null);
            if (partnersView != null) {
                partnersView.showErrorMessage();
            }
        }
    }
}
