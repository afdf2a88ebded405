/*
 * Declares what a presenter can ask of the incentive history screen beyond ProgressView: content,
 * empty, offline, retry and unavailable states, the history rows, and load-more footers.
 */
package app.incentive.history;

import java.util.List;

import app.home.ProgressView;
import app.offer.items.LoadMoreFooter;

public interface IncentiveHistoryView extends ProgressView {
    void showLoadMoreError();

    void showOfflineState();

    void removeFooters();

    void showEmptyState();

    void showContent();

    void addFooter(LoadMoreFooter loadMoreFooter);

    void showHistoryList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void onLoadMoreClicked();

    void showRetryError();

    void showDataUnavailable();
}
