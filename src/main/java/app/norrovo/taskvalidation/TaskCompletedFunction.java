/*
 * Kotlin function that takes a Task and, if the presenter currently holds a view, calls its
 * onTaskReady method, then returns Unit. The view reference is fetched from the presenter every
 * time invoke runs, so a view detached after construction is simply skipped.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskCompletedFunction extends Lambda implements Function1 {
    public final NorroVoTaskValidationPresenter presenter;

    public TaskCompletedFunction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter, Task task) {
        super(1);
        this.presenter = norroVoTaskValidationPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Task task = (Task) o;
        NorroVoValidationView norroVoValidationView = this.presenter.view;
        if (norroVoValidationView != null) {
            norroVoValidationView.onTaskReady();
        }
        return Unit.INSTANCE;
    }
}
