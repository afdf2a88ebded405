/*
 * Shows the contact phone number of each received Task on the presenter's view, as an RxJava
 * Consumer.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TaskUpdateConsumer2<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;

    public TaskUpdateConsumer2(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Object o) {
        Task task = (Task) o;
        DeliveryProgressPresenter deliveryProgressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        ContactView contactView = deliveryProgressPresenter.view;
        // The view field is null while no view is attached, and then the task is dropped with no
        // effect; the task itself must be non-null or the check above fails.
        if (contactView != null) {
            contactView.showPhoneNumber(task.getContactPhone());
        }
    }
}
