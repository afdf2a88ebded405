/*
 * Loads weekly earnings page by page from WeeklyEarningsRepository and pushes them to an
 * EarningsView. loadEarnings fetches page 0, records its first week as currentWeek and shows the
 * statements list, the week detail and its daily earnings. It also resets the static pageNumber.
 * loadMoreEarnings fetches pageNumber, advances it only on success, and on failure shows the
 * load-more footer and the empty state. Each subscription is registered through addDisposable, and
 * every view call is skipped while no view is attached.
 */
package com.miroro.sparkdriver.features.earning;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.earnings.EarningsView;
import app.earnings.WeeklyEarningsRepository;
import app.earnings.tripdetails.items.WeeklyEarningHeaderItem;
import app.earnings.tripdetails.items.WeeklyEarningItem2;
import app.offer.items.LoadMoreFooter;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EarningsPresenter extends LifecyclePresenter<EarningsView> {
    /**
     * Set from the first element of the latest non-empty first page; an empty first page leaves
     * the previous value in place.
     */
    public WeeklyEarning currentWeek;
    public final LoadMoreFooter loadMoreFooter;
    public Driver driver;
    public final WeeklyEarningsRepository interactor;
    /**
     * Passed to the LoadMoreFooter shown after a failed page load.
     */
    public final PublishSubject<Unit> unitSubject;
    // Page requested by the next loadMoreEarnings call; reset by loadEarnings
    public static int pageNumber = 1;
    public static final String TAG = EarningsPresenter.class.getSimpleName();

    public EarningsPresenter(WeeklyEarningsRepository weeklyEarningsRepository) {
        Intrinsics.checkNotNullParameter(weeklyEarningsRepository, "interactor");
        this.interactor = weeklyEarningsRepository;
        PublishSubject<Unit> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<Unit>()");
        this.unitSubject = create;
        this.loadMoreFooter = new LoadMoreFooter(create);
    }

    /**
     * The showProgress flag only decides whether loading is shown on subscribe; hideLoading runs
     * after success or error either way.
     */
    public final void loadEarnings(final boolean showProgress) {
        EarningsView view = this.view;
        if (view != null) {
            view.hideEmptyState();
        }
        // Page 0 is requested below and page 1 is next, so a later loadMoreEarnings continues
        // right after the first page.
        pageNumber = 1;
        Disposable disposable = AppUtilsKt.applySchedulersSingle(interactor.fetchWeeklyEarnings(0)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable subscription) {
                if (showProgress) {
                    EarningsView earningsView = EarningsPresenter.this.view;
                    if (earningsView != null) {
                        earningsView.showLoading();
                    }
                }
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                EarningsView earningsView = EarningsPresenter.this.view;
                if (earningsView != null) {
                    earningsView.hideLoading();
                }
            }
        }).subscribe(new Consumer<List<WeeklyEarning>>() {
            @Override
            public void accept(List<WeeklyEarning> list) {
                EarningsPresenter earningsPresenter = EarningsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Objects.requireNonNull(earningsPresenter);
                // An empty first page only logs: no list, detail or daily view is updated.
                if (list.isEmpty()) {
                    AppUtilsKt.logInfo(EarningsPresenter.TAG, "Earnings data is empty");
                    return;
                }
                // Removes from a copy, so list keeps all elements; for [W0, W1, W2], currentWeek
                // is W0 and the list shown below is the header plus items for W0, W1 and W2.
                earningsPresenter.currentWeek = CollectionsKt.toMutableList(list).remove(0);
                EarningsView earningsView = earningsPresenter.view;
                if (earningsView != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new WeeklyEarningHeaderItem(R.string.statements));
                    arrayList.addAll(earningsPresenter.mapToItems(list));
                    earningsView.showWeeklyList(arrayList);
                }
                EarningsView earningsView2 = earningsPresenter.view;
                if (earningsView2 != null) {
                    WeeklyEarning weeklyEarning = earningsPresenter.currentWeek;
                    if (weeklyEarning != null) {
                        earningsView2.showWeeklyDetail(weeklyEarning);
                    } else {
                        // Reached only when the list's first element was null.
                        Intrinsics.throwUninitializedPropertyAccessException("currentWeek");
                        throw null;
                    }
                }
                EarningsView earningsView3 = earningsPresenter.view;
                if (earningsView3 != null) {
                    WeeklyEarning weeklyEarning2 = earningsPresenter.currentWeek;
                    if (weeklyEarning2 != null) {
                        earningsView3.showDailyEarnings(weeklyEarning2.getDailyEarnings());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("currentWeek");
                        throw null;
                    }
                }
                AppUtilsKt.logInfo(EarningsPresenter.TAG, Helpers.createBuilderFrom("Earnings data list size:").append(list.size()).toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                EarningsPresenter earningsPresenter = EarningsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                EarningsView earningsView = earningsPresenter.view;
                if (earningsView != null) {
                    // A failed first load shows the general error rather than the footer.
                    earningsView.showError();
                }
                AppUtilsKt.logError(EarningsPresenter.TAG, throwable, "Error on getting earnings");
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getEarningsDa\u2026) }, { handleError(it) })");
        addDisposable(disposable);
    }

    /**
     * pageNumber is read when the request is built, so two calls made before either succeeds both
     * fetch the same page.
     */
    public final void loadMoreEarnings(final boolean showProgress) {
        AppUtilsKt.logInfo(TAG, Helpers.createBuilderFrom("PAGE: ").append(pageNumber).toString());
        Disposable disposable = AppUtilsKt.applySchedulersSingle(interactor.fetchWeeklyEarnings(pageNumber)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable subscription) {
                if (showProgress) {
                    EarningsView earningsView = EarningsPresenter.this.view;
                    if (earningsView != null) {
                        earningsView.showLoading();
                    }
                }
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                EarningsView earningsView = EarningsPresenter.this.view;
                if (earningsView != null) {
                    earningsView.hideLoading();
                }
            }
        }).subscribe(new Consumer<List<WeeklyEarning>>() {
            @Override
            public void accept(List<WeeklyEarning> list) {
                EarningsPresenter earningsPresenter = EarningsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Objects.requireNonNull(earningsPresenter);
                // Advances only on success: after loadEarnings the counter is 1; a successful call
                // fetches page 1 and moves it to 2, while a failed call leaves it at 1 so the next
                // call retries page 1.
                EarningsPresenter.pageNumber++;
                EarningsView earningsView = earningsPresenter.view;
                if (earningsView != null) {
                    earningsView.hideEmptyState();
                }
                EarningsView earningsView2 = earningsPresenter.view;
                if (earningsView2 != null) {
                    // Passes only this page's items, with no statements header.
                    earningsView2.showHeaderList(earningsPresenter.mapToItems(list));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                EarningsPresenter earningsPresenter = EarningsPresenter.this;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                EarningsView earningsView = earningsPresenter.view;
                if (earningsView != null) {
                    // Shows the load-more footer instead of an error.
                    earningsView.showEarningInfo(earningsPresenter.loadMoreFooter);
                }
                EarningsView earningsView2 = earningsPresenter.view;
                if (earningsView2 != null) {
                    earningsView2.showEmptyState();
                }
                // Logs the current counter, which has not advanced because the request failed.
                Helpers.logThrowableWithInt(Helpers.createBuilderFrom("Error on loading more earnings. Page: "), EarningsPresenter.pageNumber, EarningsPresenter.TAG, throwable);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getEarningsDa\u2026andleLoadMoreError(it) })");
        addDisposable(disposable);
    }

    /**
     * Wraps each week in a WeeklyEarningItem2, keeping input order; an empty input yields an empty
     * list.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> mapToItems(List<WeeklyEarning> list) {
        ArrayList arrayList = new ArrayList();
        for (WeeklyEarning weeklyEarning : list) {
            arrayList.add(new WeeklyEarningItem2(weeklyEarning));
        }
        return arrayList;
    }
}
