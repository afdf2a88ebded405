/*
 * Shows a paged list of incentives and lets the user open one, open the history screen, refresh,
 * or retry after an error. onCreate builds an IncentiveListPresenter, wires a FlexibleAdapter with
 * endless scrolling to the RecyclerView, attaches itself as the presenter's view and starts the
 * first load. The presenter then drives the screen through the IncentiveListView callbacks:
 * progress, a shared error view with three variants, footers, and new rows, which reach the
 * adapter only through onLoadMoreComplete in showListItems. More pages are requested when the
 * adapter's endless scroll reaches its threshold or when onLoadMoreClicked is called, and both
 * paths end in presenter.loadMore.
 */
package com.miroro.sparkdriver.features.incentives.incentiveList;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import app.location2.BaseActivity;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import app.di2.AppComponent;
import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsActivity;
import com.miroro.sparkdriver.features.incentives.incentiveHistory.IncentiveHistoryActivity;
import app.incentive.list2.IncentiveListItem;
import app.offer.items.LoadMoreFooter;
import app.offer.items.EndlessScrollListener;
import app.incentive.list.*;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class IncentiveListActivity extends BaseActivity implements IncentiveListView, FlexibleAdapter.OnItemClickListener, FlexibleAdapter.EndlessScrollListener {
    /**
     * Lazily created map from view id to the view found for that id, used only by
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    public IncentiveListPresenter presenter;
    /**
     * Starts empty. The first page and every later page are appended through onLoadMoreComplete in
     * showListItems, and the retry after a load-more error clears it.
     */
    public final FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
    /**
     * Progress row the adapter shows at the end of the list while an endless-scroll load is
     * pending. showLoadMoreError sets it again after the adapter drops it.
     */
    public final EndlessScrollListener progressItem = new EndlessScrollListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        // The presenter is built from the application component's incentive repository and network
        // status provider. Until this line presenter is null, and getPresenter throws.
        this.presenter = new IncentiveListPresenter(new IncentiveListFetcher(appComponent.incentiveRepository()), appComponent.networkStatusProvider.get());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive_list);
        FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
        flexibleAdapter.mItemClickListener = this;
        // 13 matches the page size the presenter requests, so the adapter can tell a short page
        // from a full one. For example, a page of 5 rows is treated as the last page, and the
        // adapter then calls noMoreLoad.
        flexibleAdapter.setEndlessPageSize(13);
        // onLoadMore fires once the user scrolls to within 2 items of the end of the list.
        flexibleAdapter.setEndlessScrollThreshold(2);
        EndlessScrollListener endlessProgressItem = this.progressItem;
        // endless scrolling: this activity is the listener, the progress item is shown while loading
        AppUtilsKt.getSimpleClassName(this);
        flexibleAdapter.setEndlessScrollListener(this, endlessProgressItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Views are fetched through the id cache, so each lookup of the same id after the first
        // returns the stored view.
        RecyclerView recyclerviewIncentiveList = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList, "recyclerviewIncentiveList");
        recyclerviewIncentiveList.setAdapter(this.adapter);
        RecyclerView recyclerviewIncentiveList2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList2, "recyclerviewIncentiveList");
        recyclerviewIncentiveList2.setLayoutManager(linearLayoutManager);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new IncentiveListRefreshListener(this));
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout)).setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        LifecyclePresenter lifecyclePresenter = this.presenter;
        if (lifecyclePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // The view must be attached before loadIncentives. The presenter skips every view call
        // while its view is null, so the first load's removeFooters and showContent would be lost.
        lifecyclePresenter.attachView(this, lifecycle);
        IncentiveListPresenter incentiveListPresenter = this.presenter;
        if (incentiveListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        incentiveListPresenter.loadIncentives();
        // loadMoreSubject, the subject the presenter's load-more footer is built on, feeds
        // IncentiveListLoadedConsumer on the schedulers set by applySchedulersObservable, and its
        // errors go to IncentiveListErrorLogger. addDisposable registers this subscription with
        // the presenter, alongside the presenter's own fetch subscriptions.
        Disposable disposable = AppUtilsKt.applySchedulersObservable(incentiveListPresenter.loadMoreSubject).subscribe(new IncentiveListLoadedConsumer<>(incentiveListPresenter), IncentiveListErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(disposable, "loadMoreObserver\n       \u2026g(TAG, it)\n            })");
        incentiveListPresenter.addDisposable(disposable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != R.id.historyAction) {
            return super.onOptionsItemSelected(item);
        }
        Intrinsics.checkNotNullParameter(this, "context");
        startActivity(new Intent(this, IncentiveHistoryActivity.class));
        return true;
    }

    /**
     * Returns the presenter and throws if onCreate has not set it yet. The retry snackbars reach
     * the presenter through this method.
     */
    public final IncentiveListPresenter getPresenter() {
        IncentiveListPresenter incentiveListPresenter = this.presenter;
        if (incentiveListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return incentiveListPresenter;
    }

    @Override
    public void showComingSoon() {
        View errorView = _$_findCachedViewById(R.id.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        AppUtilsKt.setVisible(errorView);
        ((ImageView) _$_findCachedViewById(R.id.errorImage)).setImageDrawable(getDrawable(R.drawable.ic_grey_walmart_logo));
        AppCompatTextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
        Intrinsics.checkNotNullExpressionValue(errorTitle, "errorTitle");
        errorTitle.setText(getString(R.string.incentives_coming_soon));
        AppCompatTextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
        Intrinsics.checkNotNullExpressionValue(errorSubTitle, "errorSubTitle");
        errorSubTitle.setText(getString(R.string.incentives_coming_soon_sub_title));
        RecyclerView recyclerviewIncentiveList = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList, "recyclerviewIncentiveList");
        AppUtilsKt.setGone(recyclerviewIncentiveList);
    }

    @Override
    public void hideProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        AppUtilsKt.setGone(loadingProgressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "loadingProgressBar");
        AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void showLoadError() {
        // Called when the first load fails. The retry reruns loadIncentives, whose showContent
        // also hides the data-unavailable view that the presenter shows right after this call.
        showRetrySnackbar((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout), R.string.error_try_again, view -> getPresenter().loadIncentives());
    }

    @Override
    public void showLoadMoreError() {
        FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
        // Ending the pending load with no items removes the progress row. In FlexibleAdapter this
        // also turns endless scrolling off, so the next line sets the progress item again to turn
        // it back on.
        flexibleAdapter.onLoadMoreComplete(null);
        flexibleAdapter.setEndlessProgressItem(this.progressItem);
        // This retry clears the list, as a swipe does, and restarts from page 0 through
        // loadIncentives instead of asking again for only the page that failed.
        showRetrySnackbar((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout), R.string.error_try_again, view -> { this.adapter.clear(); getPresenter().loadIncentives(); });
    }

    @Override
    public void removeFooters() {
        // Drops every scrollable footer, including a load-more footer left behind by an earlier
        // load-more error.
        this.adapter.removeAllScrollableFooters();
    }

    @Override
    public void addFooter(LoadMoreFooter loadMoreButtonFooterItem) {
        Intrinsics.checkNotNullParameter(loadMoreButtonFooterItem, "loadMoreButtonFooterItem");
        // Called after a failed load-more, with the presenter's single footer item built on its
        // load-more subject.
        this.adapter.addScrollableFooter(loadMoreButtonFooterItem);
    }

    @Override
    public void showListItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> listItems) {
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        // The first page and later pages are all appended here. onLoadMoreComplete also hides the
        // endless progress row and compares the new count with the page size of 13.
        this.adapter.onLoadMoreComplete((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) listItems);
    }

    @Override
    public void showDataUnavailable() {
        View errorView = _$_findCachedViewById(R.id.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        AppUtilsKt.setVisible(errorView);
        ((ImageView) _$_findCachedViewById(R.id.errorImage)).setImageDrawable(getDrawable(R.drawable.no_connection));
        AppCompatTextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
        Intrinsics.checkNotNullExpressionValue(errorTitle, "errorTitle");
        errorTitle.setText(getString(R.string.data_not_available_right_now));
        AppCompatTextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
        Intrinsics.checkNotNullExpressionValue(errorSubTitle, "errorSubTitle");
        errorSubTitle.setText(getString(R.string.please_check_back_later));
        RecyclerView recyclerviewIncentiveList = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList, "recyclerviewIncentiveList");
        AppUtilsKt.setGone(recyclerviewIncentiveList);
    }

    @Override
    public void showOffline() {
        View errorView = _$_findCachedViewById(R.id.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        AppUtilsKt.setVisible(errorView);
        ((ImageView) _$_findCachedViewById(R.id.errorImage)).setImageDrawable(getDrawable(R.drawable.no_connection));
        AppCompatTextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
        Intrinsics.checkNotNullExpressionValue(errorTitle, "errorTitle");
        errorTitle.setText(getString(R.string.you_seem_offline));
        AppCompatTextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
        Intrinsics.checkNotNullExpressionValue(errorSubTitle, "errorSubTitle");
        errorSubTitle.setText(getString(R.string.connect_to_internet));
        RecyclerView recyclerviewIncentiveList = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList, "recyclerviewIncentiveList");
        AppUtilsKt.setGone(recyclerviewIncentiveList);
    }

    @Override
    public void showContent() {
        View errorView = _$_findCachedViewById(R.id.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        AppUtilsKt.setGone(errorView);
        RecyclerView recyclerviewIncentiveList = (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveList);
        Intrinsics.checkNotNullExpressionValue(recyclerviewIncentiveList, "recyclerviewIncentiveList");
        AppUtilsKt.setVisible(recyclerviewIncentiveList);
    }

    @Override
    public void onLoadMoreClicked() {
        IncentiveListPresenter incentiveListPresenter = this.presenter;
        if (incentiveListPresenter != null) {
            incentiveListPresenter.loadMore();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem adapterItem = this.adapter.getItem(position);
        if (adapterItem instanceof IncentiveListItem) {
            String incentiveId = ((IncentiveListItem) adapterItem).incentiveDetails.getIncentiveId();
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(incentiveId, "incentiveId");
            Intent putExtra = new Intent(this, IncentiveDetailsActivity.class).putExtra("IncentiveDetails.INCENTIVE_ID", incentiveId);
            Intrinsics.checkNotNullExpressionValue(putExtra, "with(Intent(context, Inc\u2026ncentiveId)\n            }");
            startActivity(putExtra);
        }
        // Returning false leaves the adapter's selection state unchanged.
        return false;
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        IncentiveListPresenter incentiveListPresenter = this.presenter;
        if (incentiveListPresenter != null) {
            incentiveListPresenter.loadMore();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        AppUtilsKt.logInfo("IncentiveListActivity", "No more items to load, disabling endless feature");
    }

    /**
     * Looks a view up by id once and stores the result. A null result is stored too but is read
     * back as a miss, so an id with no view is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View v = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (v == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return v;
    }
}
