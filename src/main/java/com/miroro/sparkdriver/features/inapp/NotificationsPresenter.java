/*
 * Loads one page of in-app messages of a given type into the notifications view.
 * fetchMessages$default first fills in the defaults selected by the mask. If isReady is false, it
 * clears the view to an empty list instead of making a request. Otherwise it gets the driver, then
 * chains FetchHistoryMapper with the type and the current page. Loading is shown on subscribe and
 * completed when the request ends, results and errors go to their consumers, and the subscription
 * is handed to addDisposable.
 */
package com.miroro.sparkdriver.features.inapp;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.inapp.MessageType;

import app.inapp.notifications.LoadingCompleteAction;
import app.inapp.notifications.LoadingShowConsumer;
import app.inapp.notifications.NotificationsDependencies;
import app.inapp.notifications.NotificationsErrorConsumer;
import app.inapp.notifications.NotificationsLoadedConsumer;
import app.inapp.notifications.NotificationsView;
import app.inapp.notifications.data.FetchHistoryMapper;
import app.inapp.notifications.data.NotificationReceiptUpdater;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

public final class NotificationsPresenter extends LifecyclePresenter<NotificationsView> {
    /**
     * Page number read at the moment fetchMessages$default runs and passed into
     * FetchHistoryMapper.
     */
    public int page;
    public final NotificationsDependencies interactor;
    /**
     * Set to true by the constructor; while false, a fetch only clears the view's items.
     */
    public boolean isReady;

    public NotificationsPresenter(NotificationsDependencies interactor) {
        this.interactor = interactor;
        isReady = true;
    }

    // Bit 1 of the mask defaults the type to PUSH, bit 2 defaults showLoading to true.
    public static void fetchMessages$default(NotificationsPresenter notificationsPresenter, MessageType messageType, boolean showLoading, int mask) {
        if ((mask & 1) != 0) {
            messageType = MessageType.PUSH;
        }

        if ((mask & 2) != 0) {
            showLoading = true;
        }

        // Not ready: the view, if attached, gets an empty list and no request is made.
        if (!notificationsPresenter.isReady) {
            NotificationsView view = notificationsPresenter.view;

            if (view != null) {
                view.setItems(EmptyList.INSTANCE);
            }
        } else {
            NotificationsDependencies interactor = notificationsPresenter.interactor;
            int page = notificationsPresenter.page;
            NotificationReceiptUpdater repository = interactor.repository;
            // The history request is chained with flatMap, so it starts only after getDriver
            // emits, and a getDriver error goes straight to NotificationsErrorConsumer.
            Single single = repository.driverUseCase.getDriver().flatMap(new FetchHistoryMapper<>(repository, messageType, page));
            // doOnSubscribe runs before the request starts and doFinally runs after success, error
            // or disposal. Both get showLoading, so a call with showLoading false can skip the
            // loading indicator on both ends.
            notificationsPresenter.addDisposable(single.doOnSubscribe(new LoadingShowConsumer<>(notificationsPresenter, showLoading)).doFinally(new LoadingCompleteAction(notificationsPresenter, showLoading))
                    .subscribe(new NotificationsLoadedConsumer<>(notificationsPresenter), new NotificationsErrorConsumer<>(notificationsPresenter)));
        }
    }
}
