/*
 * Rx error handler for loading feedback causes: it only logs under the presenter's tag, with no
 * retry and no view update.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;

import io.reactivex.functions.Consumer;

public final class FeedbackErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final FeedbackErrorConsumer INSTANCE = new FeedbackErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(FeedbackPresenter.TAG, throwable, "Error on getting feedback causes");
    }

}
