/*
 * Reports a failed feedback post as an RxJava consumer. The received Throwable becomes a
 * postFeedback error event, gets the feedback's parameters attached, and is sent through the
 * tracker's own reporter.
 */
package app.feedback;

import com.miroro.sparkdriver.data.model.feedback.PostFeedback;

import app.analytics.events.AnalyticsReporter;
import anivia.tracker.core.AnalyticsEvent;

public final class FeedbackErrorConsumer<T> implements io.reactivex.functions.Consumer {

  public final FeedbackDependencies dependencies;
  public final PostFeedback feedback;

  public FeedbackErrorConsumer(FeedbackDependencies dependencies, PostFeedback feedback) {
    this.dependencies = dependencies;
    this.feedback = feedback;
  }

  @Override
  public void accept(Object o) {
    // The raw Consumer hands over Object, so this cast throws ClassCastException for anything but
    // a Throwable.
    Throwable it = (Throwable) o;
    FeedbackAnalyticsTracker tracker = dependencies.analytics;
    AnalyticsReporter analytics = tracker.analytics;
    AnalyticsEvent event = analytics.buildErrorEvent(it, "postFeedback", "error");
    event.putValue("feedback", tracker.buildFeedbackParams(feedback));
    analytics.sendEvent(event);
  }
}
