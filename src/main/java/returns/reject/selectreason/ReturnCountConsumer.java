/*
 * Passes each emitted return count to the presenter's view. The view is read at each emission, so
 * with no view attached the count is dropped.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import io.reactivex.functions.Consumer;

public final class ReturnCountConsumer<T> implements Consumer<Integer> {

    public final SelectReasonPresenter presenter;

    public void accept(Integer it) {
        SelectReasonView view = this.presenter.view;
        if (view != null) {
            view.showReturnCount(it);
        }

    }

    public ReturnCountConsumer(SelectReasonPresenter presenter) {
        super();

        this.presenter = presenter;
    }
}
