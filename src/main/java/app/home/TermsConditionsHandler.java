/*
 * Second step of the terms check started by the onboarding display handler. It receives the TNC
 * acceptance result and either shows driver details or starts the NDA acceptance check. The NDA
 * subscription is added to the presenter's disposables; its result goes to OfflineDriverConsumer
 * and its errors go to TermsErrorLogger.
 */
package app.home;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomePresenter;

import app.util.AppUtilsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TermsConditionsHandler<T> implements Consumer<T> {
    public final HomePresenter presenter;
    public final Driver driver;

    public TermsConditionsHandler(HomePresenter presenter, Driver driver) {
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override
    public void accept(T t) {
        // False goes straight to driver details. True fetches the NDA document and hands it on,
        // with errors logged.
        if (!((Boolean) t)) {
            HomeView view = presenter.view;
            if (view != null) {
                view.showDriverDetails(driver, false);
            }
        } else {
            Disposable disposable = AppUtilsKt.applySchedulersSingle(presenter.termsConditionsInteractor.observeAcceptance(DocumentType.NDA))
                    .subscribe(new OfflineDriverConsumer<>(presenter, driver), new TermsErrorLogger<>(driver));
            presenter.addDisposable(disposable);
        }
    }
}
