package app.mileage.ui;

import r1.b.a0.Action;

public final class PostMileageCompleteAction implements Action {
    public final MileagePresenter $presenter;

    @Override
    public final void run() {
        // Only tells the view that the post is done.
        this.$presenter.view.onMileagePosted();
    }

    public PostMileageCompleteAction(MileagePresenter presenter) {
        this.$presenter = presenter;
    }
}
