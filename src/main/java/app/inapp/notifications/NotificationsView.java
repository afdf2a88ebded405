/*
 * Callbacks the presenter uses to drive the notifications screen: delivering pages, empty and
 * error states, ending a refresh, and marking a row read by its adapter position.
 * NotificationsFragment implements it.
 */
package app.inapp.notifications;

import com.miroro.sparkdriver.data.model.inapp.Message;

import java.util.List;

import app.mobile.core.features.BaseView;

public interface NotificationsView extends BaseView {

    void setItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> listItems);

    void showEmptyState(boolean visible);

    void openMessage(Message message);

    void showError();

    void markItemRead(int position);

    void hideRefreshing();

    void onItemSelected(int position);
}
