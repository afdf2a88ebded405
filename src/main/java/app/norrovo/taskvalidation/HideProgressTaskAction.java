/*
 * RxJava Action that passes false to onToggled on the presenter's view when run. The view field is
 * read on each run and may be null, in which case nothing happens and no error is raised.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import io.reactivex.functions.Action;

public final class HideProgressTaskAction implements Action {
    public final NorroVoTaskValidationPresenter presenter;

    public HideProgressTaskAction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter, Task task) {
        this.presenter = norroVoTaskValidationPresenter;
    }

    @Override
    public final void run() {
        NorroVoValidationView norroVoValidationView = this.presenter.view;
        if (norroVoValidationView != null) {
            norroVoValidationView.onToggled(false);
        }
    }
}
