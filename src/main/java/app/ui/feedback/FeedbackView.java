/*
 * Lists the screen operations the feedback presenter and its Rx helpers call. These include
 * loading and empty states, the cause list, submit progress and outcome messages, and navigation.
 * It also extends ReturnTaskListener.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;

import java.util.List;

import app.trip.actions.ReturnTaskListener;

public interface FeedbackView extends ReturnTaskListener {
    void clearFeedbackCauses();

    void navigateBack();

    void openCommentScreen();

    void showCommentInput();

    void showEmptyState();

    void showErrorMessage();

    void showFeedbackCauses(List<FeedbackCause> list);

    /**
     * Receives flexible-adapter items such as the OrderItem2 built by FeedbackListConsumer, which
     * carries its TaskHeaderItem section header.
     */
    void showFeedbackItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    /**
     * Called by LoadingStartConsumer when a load is subscribed. hideLoading is its counterpart,
     * called by LoadingStopAction.
     */
    void showLoading();

    void showRetry();

    void showSavedNotice();

    void showSubmitProgress();

    void hideEmptyState();

    void hideLoading();

    void showNoFeedbackSelected();

    void showPositiveFeedback();

    void showNegativeFeedback();

    void showEmptyComments();

    void showComments();

    void onFeedbackCompleted();

    void showPostFeedbackError();

    void showSkipFeedbackError();

    void enableSubmit();

    void disableSubmit();
}
