/*
 * Opens each PartnerTask it receives in the presenter's current view. With no view the task is
 * dropped, so a null task throws only when there is a view to receive it.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.partners.PartnerTask;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

/**
 * Callback to open the emitted task
 */
public final class TaskAcceptedConsumer<T> implements Consumer<PartnerTask> {

    public final PartnerTasksPresenter presenter;

    public TaskAcceptedConsumer(PartnerTasksPresenter partnerTasksPresenter) {
        this.presenter = partnerTasksPresenter;
    }

    @Override
    public void accept(PartnerTask partnerTask) {
        PartnerTasksView view = this.presenter.view;
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(partnerTask, "it");
            view.openTask(partnerTask);
        }
    }
}
