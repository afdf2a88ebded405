/*
 * Shows the driver's incentive history as a paged list and acts as the view that the presenter
 * drives. onCreate builds the presenter from application-component dependencies, sets up endless
 * scrolling on the adapter, attaches the presenter to the lifecycle and starts the first load. The
 * presenter then switches between the list and a shared error view through the show* callbacks.
 * Each page arrives through showHistoryList and is appended with onLoadMoreComplete.
 * Scroll-triggered loads, footer clicks and the load-more retry snackbar all call
 * loadMoreIncentives, and tapping an entry opens the details screen.
 */
package com.miroro.sparkdriver.features.incentives.incentiveHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di2.AppComponent;
import app.incentive.history.IncentiveHistoryErrorLogger;
import app.incentive.history.IncentiveHistoryFetcher;
import app.incentive.history.IncentiveHistoryLoadedConsumer;
import app.incentive.history.IncentiveHistoryRefreshListener;
import app.incentive.history.IncentiveHistoryView;
import app.incentive.history.item.IncentiveHistoryItem;
import app.offer.items.LoadMoreFooter;
import app.offer.items.EndlessScrollListener;
import app.location2.BaseActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.disposables.Disposable;

import app.util.AppUtilsKt;

/**
 * <p>
 * This screen provides details of all the historical incentive items the driver has been assigned
 * </p>
 */
public final class IncentiveHistoryActivity extends BaseActivity implements IncentiveHistoryView, FlexibleAdapter.OnItemClickListener,
  FlexibleAdapter.EndlessScrollListener {

  /**
   * Starts empty with no listeners. Every page, including the first, is appended through
   * onLoadMoreComplete rather than by replacing the list.
   */
  public final FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
  /**
   * Assigned in onCreate, so it is null before then. The retry lambdas read it through
   * getPresenter each time they run.
   */
  public IncentiveHistoryPresenter presenter;
  /**
   * Progress item that the adapter shows while a page loads. It is handed over both when endless
   * scrolling is enabled and when it is restored after a failed load.
   */
  public final EndlessScrollListener footerItem;
  /**
   * Maps a view id to the View found for it. It is created on the first lookup.
   */
  public HashMap _$_viewCache;

  /**
   * The adapter and footer are built here, before onCreate runs, so they already exist when
   * onCreate configures them.
   */
  public IncentiveHistoryActivity() {
    adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
    // The same footer instance is added again in showLoadMoreError after the items are reset.
    footerItem = new EndlessScrollListener();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any view lookup, or findViewById returns null and the casts and setters
    // below fail.
    setContentView(R.layout.activity_incentive_history_list);
    SparkDriverApplication application = SparkDriverApplication.getInstance();
    AppComponent component = (AppComponent) application.appComponent;
    // The fetcher wraps the incentive repository, and the network status decides whether
    // loadIncentives fetches at all.
    presenter = new IncentiveHistoryPresenter(new IncentiveHistoryFetcher(component.incentiveRepository()),
      component.networkStatusProvider.get());

    adapter.mItemClickListener = this;
    // 13 matches the page size the presenter passes to fetchHistory. With a threshold of 2, the
    // adapter asks for more once scrolling comes within 2 items of the end.
    adapter.setEndlessPageSize(13);
    adapter.setEndlessScrollThreshold(2);
    AppUtilsKt.getSimpleClassName(this);
    // Passing footerItem here makes it the row shown while onLoadMore is pending.
    adapter.setEndlessScrollListener(this, footerItem);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    RecyclerView recyclerviewIncentiveHistory =
      (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveHistory);
    recyclerviewIncentiveHistory.setAdapter(adapter);
    recyclerviewIncentiveHistory.setLayoutManager(layoutManager);
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
    // Pull-to-refresh goes through this listener, and the spinner it starts is stopped in
    // hideProgress.
    swipeRefreshLayout.setOnRefreshListener(new IncentiveHistoryRefreshListener(this));
    swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
    // Attaching must come before loadIncentives, because the presenter skips every view callback
    // while its view is null.
    presenter.attachView(this, getLifecycle());
    presenter.loadIncentives();

    // Clicks on the load-more footer trigger the next page
    Disposable loadMoreDisposable = AppUtilsKt.applySchedulersObservable(presenter.loadMoreSubject)
      .subscribe(new IncentiveHistoryLoadedConsumer<>(presenter), IncentiveHistoryErrorLogger.INSTANCE);
    // Handing the subscription to the presenter ties its disposal to the presenter's other
    // subscriptions.
    presenter.addDisposable(loadMoreDisposable);
  }

  @Override
  public void onLoadMore(int lastPosition, int currentPage) {
    // The adapter's page numbers are ignored, because the presenter tracks the next page itself in
    // currentPage.
    presenter.loadMoreIncentives();
  }

  @Override
  public void noMoreLoad(int newItemsSize) {
    // Only logs; stopping further loads is handled by the presenter's hasNextPage check.
    AppUtilsKt.logInfo("IncentiveHistoryActivity", "No more items to load, disabling endless feature");
  }

  @Override
  public void onLoadMoreClicked() {
    presenter.loadMoreIncentives();
  }

  @Override
  public void showLoadMoreError() {
    // Completing with null ends the adapter's pending load without adding rows. The retry snackbar
    // then asks for the same page again, since the presenter advances currentPage only on success.
    adapter.onLoadMoreComplete(null);
    adapter.setEndlessProgressItem(footerItem);
    showRetrySnackbar((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout), R.string.error_try_again,
      incentiveListFooterView -> getPresenter().loadMoreIncentives());
  }

  @Override
  public void removeFooters() {
    // Called before a fresh load and before each new page is appended, so at most the newly added
    // footer remains.
    adapter.removeAllScrollableFooters();
  }

  @Override
  public void showEmptyState() {
    // Empty-state variant of the shared error view: a placeholder image, "coming soon" texts, and
    // the list hidden.
    View errorView = _$_findCachedViewById(R.id.errorView);
    AppUtilsKt.setVisible(errorView);
    ((ImageView) _$_findCachedViewById(R.id.errorImage))
      .setImageDrawable(getDrawable(R.drawable.ic_grey_walmart_logo));
    TextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
    errorTitle.setText(getString(R.string.incentives_coming_soon));
    TextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
    errorSubTitle.setText(getString(R.string.incentives_coming_soon_sub_title));
    RecyclerView recyclerviewIncentiveHistory =
      (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveHistory);
    AppUtilsKt.setGone(recyclerviewIncentiveHistory);
  }

  public final IncentiveHistoryPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void addFooter(LoadMoreFooter loadMoreFooter) {
    // Adds the presenter's load-more footer, whose clicks feed the presenter's subject.
    this.adapter.addScrollableFooter(loadMoreFooter);
  }

  @Override
  public void showContent() {
    // Hides the shared error view and shows the list again, undoing any of the empty, unavailable
    // or offline states.
    View errorView = _$_findCachedViewById(R.id.errorView);
    AppUtilsKt.setGone(errorView);
    RecyclerView recyclerviewIncentiveHistory =
      (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveHistory);
    AppUtilsKt.setVisible(recyclerviewIncentiveHistory);
  }

  @Override
  public void showDataUnavailable() {
    // Uses the same error view as showOfflineState and differs from it only in its texts.
    View errorView = _$_findCachedViewById(R.id.errorView);
    AppUtilsKt.setVisible(errorView);
    ((ImageView) _$_findCachedViewById(R.id.errorImage)).setImageDrawable(getDrawable(R.drawable.no_connection));
    TextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
    errorTitle.setText(getString(R.string.data_not_available_right_now));
    TextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
    errorSubTitle.setText(getString(R.string.please_check_back_later));
    RecyclerView recyclerviewIncentiveHistory =
      (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveHistory);
    AppUtilsKt.setGone(recyclerviewIncentiveHistory);
  }

  @Override
  public void showProgress() {
    ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
    AppUtilsKt.setVisible(loadingProgressBar);
  }

  @Override
  public void hideProgress() {
    ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
    AppUtilsKt.setGone(loadingProgressBar);
    // Also stops the pull-to-refresh spinner, so refreshes and offline checks both finish through
    // this call.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void showOfflineState() {
    View errorView = _$_findCachedViewById(R.id.errorView);
    AppUtilsKt.setVisible(errorView);
    ((ImageView) _$_findCachedViewById(R.id.errorImage)).setImageDrawable(getDrawable(R.drawable.no_connection));
    TextView errorTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorTitle);
    errorTitle.setText(getString(R.string.you_seem_offline));
    TextView errorSubTitle = (AppCompatTextView) _$_findCachedViewById(R.id.errorSubTitle);
    errorSubTitle.setText(getString(R.string.connect_to_internet));

    RecyclerView recyclerviewIncentiveHistory =
      (RecyclerView) _$_findCachedViewById(R.id.recyclerviewIncentiveHistory);
    AppUtilsKt.setGone(recyclerviewIncentiveHistory);
  }

  @Override
  public void showRetryError() {
    // This retry restarts from page 0, because loadIncentives resets currentPage.
    showRetrySnackbar((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout), R.string.error_try_again,
      incentiveListFooterView -> getPresenter().loadIncentives());
  }

  @Override
  public void showHistoryList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items) {
    // The raw cast only widens the element type to match the adapter, and the items are appended
    // after the existing rows.
    this.adapter.onLoadMoreComplete((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) items);
  }

  @Override
  public boolean onItemClick(View view, int position) {
    // Rows that are not history entries, such as footers, are ignored.
    eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = this.adapter.getItem(position);
    if (item instanceof IncentiveHistoryItem) {
      IncentiveHistoryItem historyItem = (IncentiveHistoryItem) item;
      String incentiveId = historyItem.incentiveDetails.getIncentiveId();
      String executionId = historyItem.incentiveDetails.getExecutionId();
      Intent intent = new Intent(this, IncentiveDetailsActivity.class);
      // The two extra keys are what the details screen receives to identify the incentive and its
      // execution.
      Intent detailsIntent = intent.putExtra("IncentiveDetails.INCENTIVE_ID", incentiveId);
      detailsIntent = detailsIntent.putExtra("IncentiveDetails.EXECUTION_ID", executionId);
      startActivity(detailsIntent);
    }
    return false;
  }

  /**
   * On a cache miss it calls findViewById and stores the result. A stored null reads back as a
   * miss, so that id is looked up again on the next call.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this._$_viewCache == null) {
      this._$_viewCache = new HashMap();
    }

    View view = (View) this._$_viewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_viewCache.put(viewId, view);
    }

    return view;
  }
}
