/*
 * Turns off the view's loading state when run; it is the counterpart to ShowLoadingConsumer.
 */
package app.mileage.ui;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final MileageView $view;

    @Override
    public final void run() {
        this.$view.setLoading(false);
    }

    public HideLoadingAction(MileageView view) {
        this.$view = view;
    }
}
