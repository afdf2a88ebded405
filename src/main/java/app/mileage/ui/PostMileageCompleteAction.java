/*
 * Completion action for posting mileage, which tells the presenter's view through onMileagePosted
 * that the post finished.
 */
package app.mileage.ui;

import io.reactivex.functions.Action;

public final class PostMileageCompleteAction implements Action {
    public final MileagePresenter $presenter;

    @Override
    public final void run() {
        this.$presenter.value.onMileagePosted();
    }

    public PostMileageCompleteAction(MileagePresenter presenter) {
        this.$presenter = presenter;
    }
}
