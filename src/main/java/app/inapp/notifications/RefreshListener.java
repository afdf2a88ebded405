/*
 * Pull-to-refresh handler for NotificationsFragment. It puts the progress item back and empties
 * the adapter, then resets the presenter's paging and fetches the first page again.
 */
package app.inapp.notifications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

import app.offer.items.EndlessScrollListener;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NotificationsFragment fragment;

    @Override
    public final void onRefresh() {
        int initialOffset = NotificationsFragment.INITIAL_OFFSET;
        // The same lazily created progress item is registered again before the list is cleared.
        fragment.getAdapter().setEndlessProgressItem((EndlessScrollListener) fragment.stateListener.getValue());
        fragment.getAdapter().clear();
        NotificationsPresenter presenter = fragment.presenter;
        // Paging must be reset before the fetch so the request starts from page 0 instead of the
        // next page.
        presenter.page = 0;
        presenter.isReady = true;
        // Mask 1 lets the message type take its default, and false is passed for the second
        // argument.
        NotificationsPresenter.fetchMessages$default(presenter, null, false, 1);
        NotificationsFragment.NotificationsListener listener = fragment.listener;
        if (listener != null) {
            listener.setMenuEnabled(true);
        }
    }

    public RefreshListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
