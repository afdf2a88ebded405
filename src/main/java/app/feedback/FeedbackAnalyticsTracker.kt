/*
 * Turns a submitted feedback record into an analytics event whose "feedback" value is a flat map
 * of strings.
 */
package app.feedback

import anivia.tracker.core.AnalyticsEvent
import app.analytics.events.AnalyticsReporter
import com.miroro.sparkdriver.data.model.feedback.PostFeedback

class FeedbackAnalyticsTracker(@JvmField val analytics: AnalyticsReporter) {

    /**
     * Builds and fills the event, then returns it to the caller.
     */
    fun trackPostFeedback(postFeedback: PostFeedback, flow: String): AnalyticsEvent {
        val postFeedbackEvent = analytics.buildEvent("postFeedback", flow)
        postFeedbackEvent.putValue("feedback", buildFeedbackParams(postFeedback))
        return postFeedbackEvent
    }

    /**
     * The cause codes become one string through contentToString, so ["A", "B"] is stored as "[A,
     * B]".
     */
    fun buildFeedbackParams(postFeedback: PostFeedback): Map<String, String> =
        mapOf(
            "tripId" to postFeedback.tripId,
            "orderId" to postFeedback.orderId,
            "storeId" to postFeedback.storeId,
            "sentiment" to postFeedback.sentiment,
            "causeCodes" to postFeedback.causeCodes.toTypedArray().contentToString(),
            "comment" to postFeedback.comments
        )

}
