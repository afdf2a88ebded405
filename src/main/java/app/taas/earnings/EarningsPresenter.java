/*
 * Loads the driver's total earnings and pushes the result into its EarningsView, which must
 * already be set in value before loadEarnings runs. The chain fetches the driver from the use case
 * and swaps it for the earnings request. It then sends analytics on success or failure and drives
 * the progress display. It ends by showing either the list plus the total, or a retry error. Each
 * list item gets the shared actionSubject, so a tapped action flows back through the subject to
 * the view's subscriber.
 */
package app.taas.earnings;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.earnings.Earnings;
import com.miroro.sparkdriver.data.model.taskproviders.earnings.TotalDriverEarningResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.joda.time.format.DateTimeFormatter;

import app.util2.DisposableHolder;
import app.earnings.ui.EarningsItem;
import app.support.DateUtils2;

/**
 * EarningsPresenter loads the earnings data shown by
 * TaasEarningsFragment and passes the actions selected
 * on the earnings items to the view.
 */
public final class EarningsPresenter extends DisposableHolder<EarningsView> {

    /**
     * Set by the fragment from its arguments and may be null. It is read only when an action opens
     * the earnings screen, not by the load chain.
     */
    public Driver driver;

    public final EarningsInteractor interactor;

    /**
     * Shared with every EarningsItem; as a PublishSubject it delivers only actions emitted after a
     * subscriber attaches.
     */
    public final io.reactivex.subjects.PublishSubject<String> actionSubject;

    public EarningsPresenter(EarningsInteractor interactor) {
        super();
        this.interactor = interactor;
        this.actionSubject = io.reactivex.subjects.PublishSubject.create();
    }

    /**
     * showLoading picks the spinner: true on the first load, false for pull-to-refresh and the
     * snackbar retry.
     */
    public final void loadEarnings(final boolean showLoading) {
        EarningsInteractor interactor = this.interactor;
        io.reactivex.Single single = interactor.driverUseCase.getDriver()
                .flatMap(new DriverEarningsMapper<>(interactor))
                .doOnSuccess(new EarningsSuccessConsumer<>(interactor))
                .doOnError(new EarningsErrorConsumer<>(interactor));

        // The subscription goes to addDisposable; the fragment calls dispose on the presenter in
        // onDestroyView.
        this.addDisposable(single
                .doOnSubscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        if (showLoading) {
                            EarningsPresenter.this.value.showProgress();
                        }
                    }
                })
                .doAfterTerminate(new io.reactivex.functions.Action() {
                    // Runs after success or error, so the progress bar and swipe indicator are
                    // cleared on both paths.
                    @Override
                    public final void run() {
                        EarningsPresenter.this.value.hideProgress();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object value) {
                        TotalDriverEarningResponse response = (TotalDriverEarningResponse) value;
                        EarningsPresenter presenter = EarningsPresenter.this;

                        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(presenter), "Number of providers: " + (response.getEarnings() == null ? 0 : response.getEarnings().size()));

                        Collection earnings = response.getEarnings();
                        // Null or empty earnings are only logged, and the list and total keep
                        // whatever was shown before. For example, null earnings log "Number of
                        // providers: 0" and then "Tasks data is empty".
                        if (earnings == null || earnings.isEmpty()) {
                            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(presenter), "Tasks data is empty");
                        } else {
                            EarningsView view = presenter.value;
                            Iterable earningsList = response.getEarnings();
                            ArrayList destination = new ArrayList();

                            // One EarningsItem per Earnings, in response order; two providers give
                            // two items.
                            for (Earnings item : (Iterable<Earnings>) earningsList) {
                                destination.add(new EarningsItem(item, presenter.actionSubject));
                            }

                            view.showEarningsList(destination);

                            EarningsView view1 = presenter.value;
                            String totalEarnings = app.util.AppUtilsKt.formatUsd(response.getTotalEarnings());
                            long dateTime = response.getFromDateTime();
                            DateTimeFormatter formatter = DateUtils2.monthDayFormatter;
                            Calendar cal = Calendar.getInstance();

                            // The from and to times are epoch milliseconds. They are turned into
                            // Dates through Calendar and formatted with the month-day formatter.
                            cal.setTimeInMillis(dateTime);
                            Date date = cal.getTime();

                            DateTimeFormatter fmt = DateUtils2.monthDayFormatter;
                            String fromDate = DateUtils2.formatLocalDate(date, fmt);

                            long toDateTime = response.getToDateTime();

                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTimeInMillis(toDateTime);
                            String toDate = DateUtils2.formatLocalDate(cal1.getTime(), fmt);

                            view1.showTotalEarnings(totalEarnings, fromDate, toDate);
                        }

                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object value) {
                        // Shows the retry snackbar before logging; the progress is hidden
                        // afterwards by doAfterTerminate.
                        Throwable error = (Throwable) value;
                        DisposableHolder holder = EarningsPresenter.this;
                        ((EarningsView) holder.value).showErrorWithRetry();
                        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(holder), error,
                                "Error on getting total earnings");
                    }
                }));
    }
}
