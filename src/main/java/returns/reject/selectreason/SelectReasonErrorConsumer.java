/*
 * Error consumer for the returns save chain that logs each throwable with a fixed saving-error
 * message under the presenter tag. It does not update the view.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class SelectReasonErrorConsumer<T> implements Consumer<Throwable> {

    public final SelectReasonPresenter presenter;

    public void accept(Throwable it) {
        AppUtilsKt.logError(SelectReasonPresenter.TAG, it, "Error on saving returns items");
    }

    public SelectReasonErrorConsumer(SelectReasonPresenter presenter) {
        this.presenter = presenter;
    }
}
