/*
 * Rx action that hides the presenter's loading indicator. It is the counterpart of
 * LoadingStartConsumer, and does nothing while no view is attached.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;

import io.reactivex.functions.Action;

public final class LoadingStopAction implements Action {

    public final FeedbackPresenter presenter;

    public LoadingStopAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {

        FeedbackView feedbackView = this.presenter.view;
        if (feedbackView != null) {
            feedbackView.hideLoading();
        }

    }

}
