/*
 * Reports a successful feedback post as an RxJava Action. When run, the tracker builds a
 * postFeedback event with state "result" from the stored feedback, and the tracker's reporter
 * sends it.
 */
package app.feedback;

import com.miroro.sparkdriver.data.model.feedback.PostFeedback;

public final class FeedbackSubmitAction implements io.reactivex.functions.Action {

  public final FeedbackDependencies dependencies;
  public final PostFeedback feedback;

  public FeedbackSubmitAction(FeedbackDependencies dependencies, PostFeedback feedback) {
    this.dependencies = dependencies;
    this.feedback = feedback;
  }

  @Override
  public final void run() {
    FeedbackAnalyticsTracker tracker = dependencies.analytics;
    tracker.analytics.sendEvent(tracker.trackPostFeedback(feedback, "result"));
  }
}
