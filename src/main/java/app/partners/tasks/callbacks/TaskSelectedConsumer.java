/*
 * Marks each PartnerTask it receives as unavailable in the presenter's current view. When the
 * presenter has no view, nothing happens, and the null check on the task is skipped as well.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.partners.PartnerTask;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

/**
 * Callback to show the emitted task as unavailable
 */
public final class TaskSelectedConsumer<T> implements Consumer<PartnerTask> {
    public final PartnerTasksPresenter presenter;

    public TaskSelectedConsumer(PartnerTasksPresenter partnerTasksPresenter) {
        this.presenter = partnerTasksPresenter;
    }

    @Override
    public void accept(PartnerTask partnerTask) {
        PartnerTasksView view = this.presenter.view;
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(partnerTask, "it");
            view.showUnavailableTask(partnerTask);
        }
    }
}
