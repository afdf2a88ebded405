package unnamed;

import android.view.View;

import com.miroro.sparkdriver.data.model.feedback.Feedback;
import com.miroro.sparkdriver.ui.view.feedback.FeedbackContainer;

// Selects the feedback of the clicked button and publishes it to the container's listener.
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object container;

    public IndexedClickListener(int index, Object container) {
        this.index = index;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the negative button and 1 the positive one.
        FeedbackContainer feedbackContainer = (FeedbackContainer) this.container;
        feedbackContainer.selectedFeedback = this.index == 0 ? Feedback.NEGATIVE : Feedback.POSITIVE;
        FeedbackContainer.FeedbackListener listener = feedbackContainer.listener;
        if (listener != null) {
            listener.onFeedbackSelected(feedbackContainer.selectedFeedback);
        }
    }
}
