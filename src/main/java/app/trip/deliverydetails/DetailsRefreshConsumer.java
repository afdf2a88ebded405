/*
 * RxJava consumer that hides the presenter view's loading indicator whenever a refreshed Task
 * arrives. It does nothing when the view is null.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter;

public final class DetailsRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsPresenter this$0;

    public DetailsRefreshConsumer(DeliveryDetailsPresenter deliveryDetailsPresenter) {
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
