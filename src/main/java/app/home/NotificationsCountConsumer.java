/*
 * Passes the unread count from each notifications-count result to the home presenter for display.
 * It keeps no state beyond the presenter, so one instance can serve repeated emissions.
 */
package app.home;

import com.miroro.sparkdriver.data.model.inapp.NotificationsCount;
import com.miroro.sparkdriver.features.home.HomePresenter;

public final class NotificationsCountConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public NotificationsCountConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void accept(Object o) {
        NotificationsCount notificationsCount = (NotificationsCount) o;
        this.presenter.showUnreadCount(notificationsCount.getUnreadCount());
    }
}
