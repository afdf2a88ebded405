/*
 * A success consumer for one history page. It updates the presenter's paging state, wraps each
 * message in a NotificationListItem, and hands the batch to the view.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.data.model.inapp.NotificationsResponse;
import com.miroro.sparkdriver.data.model.inapp.Pagination;
import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a loaded page to the list. The next page is asked for only while the server reports more;
 * an empty first page shows the empty state.
 */
public final class NotificationsLoadedConsumer<T> implements io.reactivex.functions.Consumer<NotificationsResponse> {
    public final NotificationsPresenter presenter;

    public NotificationsLoadedConsumer(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(NotificationsResponse response) {
        NotificationsPresenter presenter = this.presenter;
        Pagination pagination = response.getPagination();
        // isReady is true only when pagination is present and hasNext says so. A null pagination
        // stops further paging.
        presenter.isReady = pagination != null && pagination.hasNext();
        // firstPage is read before the increment. For example, page 0 on entry gives firstPage
        // true and leaves page at 1.
        boolean firstPage = presenter.page == 0;
        presenter.page++;
        ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new ArrayList<>();
        List<Message> messages = response.getMessages();
        // A null message list is treated like an empty one and yields an empty batch.
        if (messages != null) {
            for (Message message : messages) {
                items.add(new NotificationListItem(message));
            }
        }
        NotificationsView view = presenter.view;
        if (view != null) {
            view.setItems(items);
            // This is true only when the first page came back empty. An empty later page passes
            // false.
            view.showEmptyState(firstPage && items.isEmpty());
        }
    }
}
