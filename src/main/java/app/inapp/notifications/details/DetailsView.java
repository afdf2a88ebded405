package app.inapp.notifications.details;

import com.miroro.sparkdriver.data.model.inapp.Message;

/**
 * Screen contract of the notification details: loading, the fetched message, or an error.
 */
public interface DetailsView {
    void hideLoading();

    void showLoading();

    void showError();

    void showMessage(Message message);
}
