/*
 * RxJava Action that calls onToggled(false) on the presenter's view when run, and skips the call
 * if no view is attached. The view is read at run time rather than at construction, so it follows
 * whatever view the presenter holds then.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import io.reactivex.functions.Action;

public final class HideProgressCompletionAction implements Action {
    public final NorroVoTaskValidationPresenter presenter;

    public HideProgressCompletionAction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter, Task task) {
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
