/*
 * Declares what a presenter can ask of the incentive list screen beyond ProgressView: content,
 * coming-soon, offline, error and unavailable states, list rows, and load-more footers.
 */
package app.incentive.list;

import java.util.List;

import app.home.ProgressView;
import app.offer.items.LoadMoreFooter;

public interface IncentiveListView extends ProgressView {
    void removeFooters();

    void onLoadMoreClicked();

    void showComingSoon();

    void showContent();

    void showDataUnavailable();

    void addFooter(LoadMoreFooter loadMoreFooter);

    void showListItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showLoadError();

    void showLoadMoreError();

    void showOffline();
}
