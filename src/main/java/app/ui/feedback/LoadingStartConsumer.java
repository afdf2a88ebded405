/*
 * Rx subscribe hook that shows the loading indicator on the presenter's view as soon as a load
 * starts. It ignores the Disposable it receives.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class LoadingStartConsumer<T> implements Consumer<Disposable> {

    public final FeedbackPresenter presenter;

    @Override
    public void accept(Disposable disposable) {

        FeedbackView feedbackView = this.presenter.view;
        // No view attached means nothing to update, so the call is skipped rather than failing.
        if (feedbackView != null) {
            feedbackView.showLoading();
        }
    }

    public LoadingStartConsumer(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }
}
