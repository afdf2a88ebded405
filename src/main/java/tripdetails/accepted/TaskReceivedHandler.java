/*
 * Callback for a received task. It writes the task to the error log under the presenter's tag and,
 * if a view is attached, passes the task to setTaskFlagDefault for that view.
 */
package tripdetails.accepted;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;
import com.miroro.sparkdriver.data.model.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskReceivedHandler extends Lambda<Unit> implements Function1<Task, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public TaskReceivedHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        super(1);
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Task task) {
        invoke2(task);
        return Unit.INSTANCE;
    }

    public final void invoke2(Task task) {
        // The task is logged before the view check, so it is recorded even with no screen
        // attached. A null task is written as the text null here, and the check below rejects it
        // only when a view is present.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), null, "rcvd taskId: " + task);
        TripDetailsAcceptedView view = this.presenter.view;
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            AppUtilsKt.setTaskFlagDefault(view, task);
        }
    }
}
