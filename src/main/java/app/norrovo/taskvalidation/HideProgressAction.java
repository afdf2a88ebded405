/*
 * RxJava Action that calls onToggled(false) on the presenter's view when run, and does nothing if
 * no view is attached at that moment.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
    public final NorroVoTaskValidationPresenter presenter;

    public HideProgressAction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter) {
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
