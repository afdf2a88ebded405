/*
 * RxJava consumer that hides the presenter view's loading indicator when a refreshed Task arrives.
 * It skips the call when the view is null.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter;

public final class TaskRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsPresenter this$0;

    public TaskRefreshConsumer(DeliveryDetailsPresenter deliveryDetailsPresenter) {
        this.this$0 = deliveryDetailsPresenter;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        DeliveryDetailsView view = this.this$0.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
