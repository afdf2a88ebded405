/*
 * Handles a freshly loaded list of feedback causes for FeedbackPresenter. It first passes the
 * causes to the attached view. It then builds the item list shown above them: one OrderItem2 for
 * the presenter's task, placed under a TaskHeaderItem for the same task. Every view call is
 * skipped while the presenter has no view. The task, however, must already be set, or accept
 * throws.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;
import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;

import app.ui.feedback.cause.OrderItem2;
import app.ui.feedback.cause.TaskHeaderItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackListConsumer<T> implements Consumer<List<FeedbackCause>> {

    public final FeedbackPresenter presenter;

    @Override
    public void accept(List<FeedbackCause> list) {
        List<FeedbackCause> feedbackCauses = list;
        FeedbackPresenter feedbackPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(feedbackCauses, "it");
        String tag = FeedbackPresenter.TAG;
        FeedbackView feedbackView = feedbackPresenter.view;
        // A null view means the screen is detached, so the result is dropped without error.
        if (feedbackView != null) {
            feedbackView.showFeedbackCauses(feedbackCauses);
        }

        ArrayList feedbackItems = new ArrayList<>();

        Task task = feedbackPresenter.task;
        // Kotlin-style lateinit check. If task was never assigned, this throws even though the
        // causes above were already shown.
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }

        TaskHeaderItem taskHeaderItem = new TaskHeaderItem(task);

        Task item = feedbackPresenter.task;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }

        // The list always holds exactly one entry. The header is not added separately; it is
        // attached to the order item as its section.
        feedbackItems.add(new OrderItem2(item, taskHeaderItem));
        FeedbackView feedbackView2 = feedbackPresenter.view;
        if (feedbackView2 != null) {
            feedbackView2.showFeedbackItems(feedbackItems);
        }
    }

    public FeedbackListConsumer(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

}
