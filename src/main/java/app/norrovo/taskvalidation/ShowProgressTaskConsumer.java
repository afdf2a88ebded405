/*
 * RxJava Consumer called with a subscription's Disposable; it passes true to onToggled on the
 * presenter's current view. A null view makes it a no-op. The Hide actions in this package call
 * the same method with false, so the two bracket a subscription when both are attached.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowProgressTaskConsumer<T> implements Consumer {
    public final NorroVoTaskValidationPresenter presenter;

    public ShowProgressTaskConsumer(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter, Task task) {
        this.presenter = norroVoTaskValidationPresenter;
    }

    @Override
    public void accept(Object o) {
        Disposable disposable = (Disposable) o;
        NorroVoValidationView norroVoValidationView = this.presenter.view;
        if (norroVoValidationView != null) {
            norroVoValidationView.onToggled(true);
        }
    }
}
