/*
 * Loads incentive history page by page for the history screen and reports each outcome to the
 * attached view. loadIncentives checks connectivity, resets to page 0 and fetches the first page.
 * loadMoreIncentives fetches currentPage only while hasNextPage is set. Each successful page
 * stores the pagination's hasNext flag, advances currentPage and is mapped to list items. Every
 * view call is null-checked because the view can be detached, and each subscription is registered
 * with addDisposable.
 */
package com.miroro.sparkdriver.features.incentives.incentiveHistory;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentivePagination;

import java.util.ArrayList;
import java.util.List;

import app.incentive.history.IncentiveHistoryFetcher;
import app.incentive.history.IncentiveHistoryLambdaConsumer;
import app.incentive.history.IncentiveHistoryView;
import app.incentive.history.item.IncentiveHistoryItem;
import app.offer.items.LoadMoreFooter;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.util.AppUtilsKt;

public final class IncentiveHistoryPresenter extends LifecyclePresenter<IncentiveHistoryView> {
  public final IncentiveHistoryFetcher incentiveListInteractor;
  public final NetworkStatus networkUtils;

  /**
   * Starts false, so loadMoreIncentives does nothing but remove footers until a non-empty first
   * page has set it from the pagination.
   */
  public boolean hasNextPage;
  /**
   * Index of the next page to request. For example, the first load requests 0 and leaves 1, and a
   * successful load-more requests 1 and leaves 2. Failures leave it unchanged.
   */
  public int currentPage;

  /**
   * Shared with loadMoreFooter and subscribed to by the Activity. As a PublishSubject it delivers
   * only events emitted after subscription.
   */
  public final PublishSubject<Unit> loadMoreSubject;
  /**
   * One footer instance, re-added to the view each time a load-more fails.
   */
  public final LoadMoreFooter loadMoreFooter;

  public IncentiveHistoryPresenter(IncentiveHistoryFetcher incentiveListInteractor,
    NetworkStatus networkUtils) {
    super();
    this.incentiveListInteractor = incentiveListInteractor;
    this.networkUtils = networkUtils;
    PublishSubject<Unit> subject = PublishSubject.create();
    loadMoreSubject = subject;
    loadMoreFooter = new LoadMoreFooter(loadMoreSubject);
  }

  public final void loadIncentives() {
    // When offline it shows the offline state and stops any refresh spinner, without fetching.
    if (!this.networkUtils.isOnline()) {
      IncentiveHistoryView incentiveHistoryView = this.view;
      if (incentiveHistoryView != null) {
        incentiveHistoryView.showOfflineState();
      }

      incentiveHistoryView = this.view;
      if (incentiveHistoryView != null) {
        incentiveHistoryView.hideProgress();
      }
    } else {
      IncentiveHistoryView historyView = this.view;
      if (historyView != null) {
        historyView.removeFooters();
      }

      // Resetting here makes a refresh or retry start again from the first page.
      this.currentPage = 0;
      historyView = this.view;
      if (historyView != null) {
        historyView.showContent();
      }

      Single historySingle = AppUtilsKt.applySchedulersSingle(this.incentiveListInteractor.fetchHistory(this.currentPage, 13))
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            IncentiveHistoryView progressView = view;
            if (progressView != null) {
              progressView.showProgress();
            }

          }
        }).doAfterTerminate(new Action() {
          @Override
          public void run() {
            IncentiveHistoryView progressView = view;
            if (progressView != null) {
              progressView.hideProgress();
            }

          }
        });
      // The wrappers route the response to HistoryListHandler and any error to
      // HistoryErrorHandler.
      Disposable disposable = historySingle.subscribe(
        new IncentiveHistoryLambdaConsumer(new IncentiveHistoryPresenter.HistoryListHandler(this)),
        new IncentiveHistoryLambdaConsumer(new IncentiveHistoryPresenter.HistoryErrorHandler(this)));
      this.addDisposable(disposable);
    }

  }

  public final void loadMoreIncentives() {
    AppUtilsKt.logInfo("IncentiveHistoryPresenter", Helpers.createBuilderFrom("PAGE: ")
      .append(this.currentPage).toString());
    // With no next page, only the footers are removed and the progress hidden.
    if (!this.hasNextPage) {
      IncentiveHistoryView historyView = this.view;
      if (historyView != null) {
        historyView.removeFooters();
      }

      historyView = this.view;
      if (historyView != null) {
        historyView.hideProgress();
      }

    } else {
      // Requests currentPage with the same page size of 13 and the same progress handling as the
      // first load.
      Disposable disposable = AppUtilsKt.applySchedulersSingle(this.incentiveListInteractor.fetchHistory(this.currentPage, 13))
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            IncentiveHistoryView progressView = view;
            if (progressView != null) {
              progressView.showProgress();
            }

          }
        }).doAfterTerminate(new Action() {
          @Override
          public void run() {
            IncentiveHistoryView progressView = view;
            if (progressView != null) {
              progressView.hideProgress();
            }

          }
        }).subscribe(new Consumer() {
          @Override
          public void accept(Object result) {
            IncentiveListResponse incentiveListResponse = (IncentiveListResponse) result;
            IncentivePagination pagination = incentiveListResponse.getPagination();
            // Paging state is updated before the rows are shown, so a scroll triggered by the new
            // rows asks for the following page.
            IncentiveHistoryPresenter.this.hasNextPage = pagination.getHasNext();
            IncentiveHistoryPresenter.this.currentPage = IncentiveHistoryPresenter.this.currentPage + 1;
            List<IncentiveDetails> incentives = incentiveListResponse.getIncentives();
            IncentiveHistoryView historyView = view;
            if (historyView != null) {
              historyView.removeFooters();
            }

            historyView = view;
            if (historyView != null) {
              historyView.showHistoryList(mapToItems(incentives));
            }

          }
        }, new Consumer() {
          @Override
          public void accept(Object error) {
            Throwable throwable = (Throwable) error;
            IncentiveHistoryView historyView = view;
            if (historyView != null) {
              // The footer is added before showLoadMoreError runs, which then re-adds the loading
              // footer and offers a retry.
              historyView.addFooter(loadMoreFooter);
            }

            historyView = view;
            if (historyView != null) {
              historyView.showLoadMoreError();
            }

            // Logs the page that failed, which is also the page a retry will request.
            Helpers.logThrowableWithInt(
              Helpers.createBuilderFrom("Error on loading more incentives history. Page: "),
              IncentiveHistoryPresenter.this.currentPage, "IncentiveHistoryPresenter", throwable);
          }
        });
      this.addDisposable(disposable);
    }
  }

  public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> mapToItems(List<IncentiveDetails> list) {
    // The capacity is presized to the list's size, and the items keep the response order.
    List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> incentiveHistoryItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));

    for (IncentiveDetails details : list) {
      incentiveHistoryItems.add(new IncentiveHistoryItem(details));
    }

    return incentiveHistoryItems;
  }

  /**
   * Bound to a presenter and invoked with the first-page response from loadIncentives.
   */
  private static final class HistoryListHandler extends FunctionReferenceImpl implements Function1 {

    public HistoryListHandler(IncentiveHistoryPresenter presenter) {
      super(1, presenter, IncentiveHistoryPresenter.class, "handleIncentivesHistoryList",
        "handleIncentivesHistoryList(Lcom/miroro/sparkdriver/data/model/incentive/IncentiveListResponse;)V",
        0);
    }

    @Override
    public Object invoke(Object argument) {
      IncentiveListResponse response = (IncentiveListResponse) argument;
      IncentiveHistoryPresenter receiver = (IncentiveHistoryPresenter) this.receiver;
      // An empty first page shows the empty state and leaves hasNextPage and currentPage
      // untouched.
      if (response.getIncentives().isEmpty()) {
        IncentiveHistoryView historyView = receiver.view;
        if (historyView != null) {
          historyView.showEmptyState();
        }
        AppUtilsKt.logInfo("IncentiveHistoryPresenter", " history data is empty");
      } else {
        // Only a non-empty first page enables paging, moving currentPage from 0 to 1.
        receiver.hasNextPage = response.getPagination().getHasNext();
        receiver.currentPage++;
        IncentiveHistoryView historyView = receiver.view;
        if (historyView != null) {
          historyView.showHistoryList(receiver.mapToItems(response.getIncentives()));
        }
        AppUtilsKt.logInfo("IncentiveHistoryPresenter",
          Helpers.createBuilderFrom("history data list size:").append(response.getIncentives().size()).toString());
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Bound to a presenter and invoked when the first-page fetch fails.
   */
  private static final class HistoryErrorHandler extends FunctionReferenceImpl implements Function1 {

    public HistoryErrorHandler(IncentiveHistoryPresenter presenter) {
      super(1, presenter, IncentiveHistoryPresenter.class, "handleIncentivesHistoryError",
        "handleIncentivesHistoryError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
      Throwable throwable = (Throwable) argument;
      IncentiveHistoryPresenter receiver = (IncentiveHistoryPresenter) this.receiver;
      IncentiveHistoryView historyView = receiver.view;
      if (historyView != null) {
        // Shows both a retry snackbar that reloads from page 0 and the data-unavailable view in
        // place of the list.
        historyView.showRetryError();
      }
      historyView = receiver.view;
      if (historyView != null) {
        historyView.showDataUnavailable();
      }
      AppUtilsKt.logError("IncentiveHistoryPresenter", throwable, "Error on getting incentives history");
      return Unit.INSTANCE;
    }
  }
}
