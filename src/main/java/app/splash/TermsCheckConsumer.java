package app.splash;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class TermsCheckConsumer<T> implements r1.b.a0.d<Boolean> {
    public final Driver driver;
    public final SplashPresenter presenter;

    public TermsCheckConsumer(SplashPresenter presenter, Driver driver) {
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override // r1.b.a0.d
    public void accept(Boolean isAccepted) {
        // Terms not accepted go through m1.c0.b.B1 with the driver. Accepted terms move on to the
        // NDA status check.
        if (!isAccepted.booleanValue()) {
            SplashView splashView = (SplashView) this.presenter.view;
            if (splashView != null) {
                m1.c0.b.B1(splashView, this.driver, false, 2, null);
                return;
            }
            return;
        }
        SplashPresenter.checkNdaStatus(this.presenter, this.driver);
    }
}
