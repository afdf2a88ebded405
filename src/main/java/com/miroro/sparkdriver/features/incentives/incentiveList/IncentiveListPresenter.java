/*
 * Loads incentives page by page for an IncentiveListView and tells the view what to show at each
 * step. loadIncentives resets to page 0 and fetches the first page, while loadMore fetches the
 * page held in page, and only while hasMore is true. Both request 13 items, show progress when the
 * request is subscribed and hide it when the request ends. On success they update hasMore from the
 * response's pagination and advance page, though for the first page this happens only when the
 * page is not empty. Every view call is skipped while no view is attached, and every request
 * subscription is registered through addDisposable.
 */
package com.miroro.sparkdriver.features.incentives.incentiveList;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentivePagination;
import app.incentive.list2.IncentiveListItem;
import app.offer.items.LoadMoreFooter;
import app.support.NetworkStatus;
import app.incentive.list.*;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IncentiveListPresenter extends LifecyclePresenter<IncentiveListView> {
    /**
     * False until a first page arrives with a next page. While it is false, loadMore only removes
     * footers and hides progress.
     */
    public boolean hasMore;
    /**
     * Index of the next page to request. It counts pages, not items, and grows by one with each
     * successful non-empty first page or later page.
     */
    public int page;
    public final IncentiveListFetcher interactor;
    public final NetworkStatus networkUtils;
    public final PublishSubject<Unit> loadMoreSubject;
    /**
     * One footer for the whole presenter, built on loadMoreSubject. It is added to the view after
     * a failed loadMore.
     */
    public final LoadMoreFooter loadMoreFooterItem;

    public IncentiveListPresenter(IncentiveListFetcher incentiveListInteractor, NetworkStatus networkUtils) {
        super();
        Intrinsics.checkNotNullParameter(incentiveListInteractor, "incentiveListInteractor");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        this.interactor = incentiveListInteractor;
        this.networkUtils = networkUtils;
        PublishSubject<Unit> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Unit>()");
        this.loadMoreSubject = subject;
        this.loadMoreFooterItem = new LoadMoreFooter(this.loadMoreSubject);
    }

    public final void loadIncentives() {
        // When offline, no request is made. The view shows its offline state and any progress is
        // hidden, including a swipe-refresh spinner.
        if (this.networkUtils.isOnline()) {
            IncentiveListView view = this.view;
            if (view != null) {
                // Removing the footers and resetting page first makes every call a full reload. After
                // two pages page is 2, and a refresh asks for page 0 again.
                view.removeFooters();
            }
            this.page = 0;
            IncentiveListView view2 = this.view;
            if (view2 != null) {
                view2.showContent();
            }
            // doOnSubscribe shows progress when the request starts, and doAfterTerminate hides it
            // after either success or error.
            Single<IncentiveListResponse> single = app.util.AppUtilsKt.applySchedulersSingle(this.interactor.fetchList(this.page, 13)).doOnSubscribe(subscription -> {
                IncentiveListView progressView = this.view;
                if (progressView != null) {
                    progressView.showProgress();
                }
            }).doAfterTerminate(() -> {
                IncentiveListView progressView = this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            });
            Disposable disposable = single.subscribe(this::handleIncentiveList, this::handleIncentiveListError);
            Intrinsics.checkNotNullExpressionValue(disposable, "incentiveListInteractor.\u2026handleIncentiveListError)");
            addDisposable(disposable);
            return;
        }
        IncentiveListView view3 = this.view;
        if (view3 != null) {
            view3.showOffline();
        }
        IncentiveListView view4 = this.view;
        if (view4 != null) {
            view4.hideProgress();
        }
    }

    private void handleIncentiveList(IncentiveListResponse response) {
        // An empty first page leaves page at 0 and hasMore unchanged, and shows coming soon
        // instead of rows.
        if (response.getIncentives().isEmpty()) {
            IncentiveListView view = this.view;
            if (view != null) {
                view.showComingSoon();
            }
            app.util.AppUtilsKt.logInfo("IncentiveListPresenter", "IncentiveList data is empty");
        } else {
            // After the first page, page is 1, and loadMore asks for page 1 only if the pagination
            // reported a next page.
            this.hasMore = response.getPagination().getHasNext();
            this.page++;
            IncentiveListView view = this.view;
            if (view != null) {
                view.showContent();
            }
            IncentiveListView view2 = this.view;
            if (view2 != null) {
                view2.showListItems(mapToItems(response.getIncentives()));
            }
            app.util.AppUtilsKt.logInfo("IncentiveListPresenter", "IncentiveList data list size:" + response.getIncentives().size());
        }
    }

    /**
     * Both view calls run: a retry snackbar, then the data-unavailable error view, which hides the
     * list.
     */
    private void handleIncentiveListError(Throwable throwable) {
        IncentiveListView view = this.view;
        if (view != null) {
            view.showLoadError();
        }
        IncentiveListView view2 = this.view;
        if (view2 != null) {
            view2.showDataUnavailable();
        }
        app.util.AppUtilsKt.logError("IncentiveListPresenter", throwable, "Error on getting incentives");
    }

    public final void loadMore() {
        app.util.AppUtilsKt.logInfo("IncentiveListPresenter", "PAGE: " + this.page);
        if (!this.hasMore) {
            IncentiveListView view = this.view;
            if (view != null) {
                view.removeFooters();
            }
            IncentiveListView view2 = this.view;
            if (view2 != null) {
                view2.hideProgress();
            }
        } else {
            // page is not incremented on error, so the next loadMore requests the same page again.
            // For example, after pages 0 and 1 have loaded page is 2, and a failed request for
            // page 2 is repeated for page 2.
            Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(this.interactor.fetchList(this.page, 13)).doOnSubscribe(subscription -> {
                IncentiveListView progressView = this.view;
                if (progressView != null) {
                    progressView.showProgress();
                }
            }).doAfterTerminate(() -> {
                IncentiveListView progressView = this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            }).subscribe(response -> {
                // Unlike the first page, an empty later page is still passed to showListItems and
                // still advances page.
                IncentivePagination pagination = response.getPagination();
                this.hasMore = pagination.getHasNext();
                this.page++;
                List<IncentiveDetails> incentives = response.getIncentives();
                IncentiveListView view = this.view;
                if (view != null) {
                    view.showListItems(mapToItems(incentives));
                }
            }, throwable -> {
                // A failed page adds the footer built on loadMoreSubject before showing the error,
                // and the log records the page that failed.
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                IncentiveListView view = this.view;
                if (view != null) {
                    view.addFooter(this.loadMoreFooterItem);
                }
                IncentiveListView view2 = this.view;
                if (view2 != null) {
                    view2.showLoadMoreError();
                }
                app.util.AppUtilsKt.logError("IncentiveListPresenter", throwable, "Error on loading more incentives. Page: " + this.page);
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "incentiveListInteractor.\u2026andleLoadMoreError(it) })");
            addDisposable(disposable);
        }
    }

    /**
     * Wraps each incentive in one IncentiveListItem, keeping the input order. The list is presized
     * to the input's size.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> mapToItems(List<IncentiveDetails> incentiveDetails) {
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(incentiveDetails, 10));
        for (IncentiveDetails it : incentiveDetails) {
            arrayList.add(new IncentiveListItem(it));
        }
        return arrayList;
    }
}
