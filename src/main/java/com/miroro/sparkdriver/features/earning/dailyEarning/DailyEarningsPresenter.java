/*
 * Loads one day's earnings for the current driver and turns the result into a summary plus an
 * ordered row list for the view. loadEarnings chains the driver lookup, the fetch for earningDate,
 * error logging and count logging, then shows a loading state while the request runs. Each trip
 * row and the status-help header row get one of the two PublishSubjects made in the constructor,
 * and attach subscribes consumers to them, so row events flow back to this presenter. earningDate
 * must be assigned before loadEarnings runs.
 */
package com.miroro.sparkdriver.features.earning.dailyEarning;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.earning.TripAndCurrency;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;
import com.miroro.sparkdriver.data.model.earnings.Extra;
import com.miroro.sparkdriver.data.model.earnings.Incentive;
import com.miroro.sparkdriver.data.model.earnings.Tip;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatus;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.callbacks.BooleanCallback;
import earnings.daily.CurrencyConsumer;
import earnings.daily.DailyEarningsCountLogger;
import earnings.daily.DailyEarningsDataSource;
import earnings.daily.DailyEarningsErrorConsumer;
import earnings.daily.DailyEarningsFetcher;
import earnings.daily.DailyEarningsLoadingConsumer;
import earnings.daily.DailyEarningsView;
import app.earnings.tripdetails.items.DailyEarningItem;
import app.earnings.tripdetails.items.ExtraEarningItem;
import app.earnings.tripdetails.items.ExtraHeaderItem;
import app.earnings.tripdetails.items.TransactionStatusHelpHeaderItem;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class DailyEarningsPresenter extends LifecyclePresenter<DailyEarningsView> {
    /**
     * Supplies driverUseCase and is handed to the fetcher and to both loggers in loadEarnings.
     */
    public final DailyEarningsDataSource interactor;
    /**
     * Must be set before loadEarnings; reading it while null throws
     * UninitializedPropertyAccessException, both when the request is built and when an error is
     * logged.
     */
    public String earningDate;
    /**
     * Given to every trip row; whatever a row emits reaches the CurrencyConsumer subscribed in
     * attach.
     */
    public PublishSubject<TripAndCurrency> tripAndCurrencySubject;
    /**
     * Given to the status-help header row; its emissions reach the DailyEarningsLoadingConsumer
     * subscribed in attach.
     */
    public PublishSubject<Boolean> progressSubject;

    public DailyEarningsPresenter(DailyEarningsDataSource interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        // A PublishSubject delivers only to subscribers present at emission time, so row events
        // fired before attach subscribes are dropped.
        PublishSubject<TripAndCurrency> tripAndCurrencySubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(tripAndCurrencySubject, "PublishSubject.create<TripAndCurrency>()");
        this.tripAndCurrencySubject = tripAndCurrencySubject;
        PublishSubject<Boolean> progressSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(progressSubject, "PublishSubject.create<Boolean>()");
        this.progressSubject = progressSubject;
    }

    /** A trip's "More info" opens its details, the status help its sheet. */
    @Override
    public void attach(DailyEarningsView view, Lifecycle viewLifecycle) {
        super.attach(view, viewLifecycle);
        // Both subscriptions go through addDisposable, the same path the earnings request uses.
        addDisposable(tripAndCurrencySubject.subscribe(new CurrencyConsumer<>(this)));
        addDisposable(progressSubject.subscribe(new DailyEarningsLoadingConsumer<>(this)));
    }

    /**
     * The show flag only decides whether the loading indicator appears on subscribe. It is turned
     * off again after the request ends either way, so passing false loads without a visible
     * indicator.
     */
    public final void loadEarnings(final boolean show) {
        DailyEarningsDataSource dailyEarningsDataSource = this.interactor;
        String date = this.earningDate;
        // Fails before any request is built if the date was never assigned.
        if (date == null) {
            Intrinsics.throwUninitializedPropertyAccessException("earningDate");
            throw null;
        }
        // doOnError wraps the flatMap, so it sees failures from both the driver lookup and the
        // fetch. doOnSuccess runs only when a DailyEarning arrives.
        Single dailyEarnings = dailyEarningsDataSource.driverUseCase.getDriver()
                .flatMap(new DailyEarningsFetcher<>(dailyEarningsDataSource, date))
                .doOnError(new DailyEarningsErrorConsumer<>(dailyEarningsDataSource, date))
                .doOnSuccess(new DailyEarningsCountLogger<>(dailyEarningsDataSource));
        Intrinsics.checkNotNullExpressionValue(dailyEarnings, "driverUseCase.driver\n   \u2026trips.size)\n            }");
        // Shows the loading indicator on subscribe and hides it once the request ends.
        Disposable onDisposable = app.util.AppUtilsKt.applySchedulersSingle(dailyEarnings).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // The view is read when the callback runs and may be null once detached. The cast
                // requires the attached view to also be a BooleanCallback.
                BooleanCallback loadingView = (BooleanCallback) DailyEarningsPresenter.this.view;
                if (loadingView != null) {
                    loadingView.onToggled(show);
                }
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                // doAfterTerminate runs after the success or error consumer below has finished,
                // not before it.
                BooleanCallback loadingView = (BooleanCallback) DailyEarningsPresenter.this.view;
                if (loadingView != null) {
                    loadingView.onToggled(false);
                }
                // showEmptyState is called on the success path and on the error path alike, after
                // showDailyList or showError.
                DailyEarningsView dailyEarningsView = DailyEarningsPresenter.this.view;
                if (dailyEarningsView != null) {
                    dailyEarningsView.showEmptyState();
                }
            }
        }).subscribe(new Consumer<DailyEarning>() {
            @Override
            public void accept(DailyEarning dailyEarning) {
                Intrinsics.checkNotNullExpressionValue(dailyEarning, "it");
                // The summary goes to the view before the row list is built.
                DailyEarningsView dailyEarningsView = DailyEarningsPresenter.this.view;
                if (dailyEarningsView != null) {
                    dailyEarningsView.showDailyDetail(dailyEarning);
                }
                DailyEarningsView dailyEarningsView2 = DailyEarningsPresenter.this.view;
                if (dailyEarningsView2 != null) {
                    ArrayList dailyEarningItems = new ArrayList<>();
                    // The help header is always the first row, even when the day has no trips.
                    dailyEarningItems.add(new TransactionStatusHelpHeaderItem(DailyEarningsPresenter.this.progressSubject));
                    Iterator<Trip> iterator = dailyEarning.getTrips().iterator();
                    while (iterator.hasNext()) {
                        Trip trip = iterator.next();
                        String currency = dailyEarning.getCurrency();
                        PublishSubject<TripAndCurrency> subject = DailyEarningsPresenter.this.tripAndCurrencySubject;
                        // The status update stays null when the trip has no date. Otherwise the
                        // trip's own update is used, or one is built from its status and date.
                        // Example: a dated trip with no update and status S gets a
                        // TransactionStatusUpdate(S, trip date). If that status is null, the
                        // not-null check throws.
                        TransactionStatusUpdate transactionStatusUpdate = null;
                        Date updatedTime = trip.getDate();
                        if (updatedTime != null) {
                            transactionStatusUpdate = trip.getTransactionStatusUpdate();
                            if (transactionStatusUpdate == null) {
                                TransactionStatus transactionStatus = trip.getTransactionStatus();
                                Intrinsics.checkNotNullExpressionValue(transactionStatus, "trip.transactionStatus");
                                Intrinsics.checkNotNullExpressionValue(updatedTime, "it");
                                transactionStatusUpdate = new TransactionStatusUpdate(transactionStatus, updatedTime);
                            }
                        }
                        dailyEarningItems.add(new DailyEarningItem(trip, currency, subject, transactionStatusUpdate));
                    }
                    // Example: 3 trips, 2 tips and 1 incentive with extras present give 8 rows:
                    // help header, 3 trip rows, extra header, 2 tip rows, 1 incentive row.
                    if (app.util.AppUtilsKt.hasExtras(dailyEarning)) {
                        Extra extras = dailyEarning.getExtras();
                        dailyEarningItems.add(new ExtraHeaderItem(extras));
                        ArrayList<Tip> tips = dailyEarning.getExtras().getTips();
                        if (!tips.isEmpty()) {
                            Iterator<Tip> tipsIterator = tips.iterator();
                            while (tipsIterator.hasNext()) {
                                Tip tip = tipsIterator.next();
                                String currency = dailyEarning.getCurrency();
                                // Tip rows pass a null incentive and 2 as the last argument.
                                dailyEarningItems.add(new ExtraEarningItem(tip, null, currency, 2));
                            }
                        }
                        ArrayList<Incentive> incentiveList = dailyEarning.getExtras().getIncentiveList();
                        if (!incentiveList.isEmpty()) {
                            Iterator<Incentive> incentiveListIterator = incentiveList.iterator();
                            while (incentiveListIterator.hasNext()) {
                                Incentive incentive = incentiveListIterator.next();
                                String currency = dailyEarning.getCurrency();
                                // Incentive rows pass a null tip and 1 as the last argument, and
                                // come after all tip rows.
                                dailyEarningItems.add(new ExtraEarningItem(null, incentive, currency, 1));
                            }
                        }
                    }
                    // The list goes to the view in insertion order.
                    dailyEarningsView2.showDailyList(dailyEarningItems);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                StringBuilder builder = new StringBuilder().append("Error on getting daily earnings for date: ");
                // The field is read again here, so the logged date is its value when the error
                // arrives, which can differ from the date that was fetched if it changed in
                // between.
                String earningDate = DailyEarningsPresenter.this.earningDate;
                if (earningDate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("earningDate");
                    throw null;
                }
                app.util.AppUtilsKt.logError("DailyEarningsPresenter", throwable, builder.append(earningDate).toString());
                DailyEarningsView dailyEarningsView = DailyEarningsPresenter.this.view;
                if (dailyEarningsView != null) {
                    // The view is told to show the error only after the failure is logged.
                    dailyEarningsView.showError();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(onDisposable, "interactor.getDailyEarni\u2026) }, { handleError(it) })");
        // The request is registered with the presenter's disposables, which hold the subject
        // subscriptions as well.
        this.addDisposable(onDisposable);
    }
}
