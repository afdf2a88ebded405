/*
 * Raw Rx Function that unwraps a FeedbackCausesResponse into its causes; the single stateless
 * INSTANCE is what a Single's map step takes.
 */
package app.feedback.causes.factory;

import com.miroro.sparkdriver.data.model.feedback.FeedbackCausesResponse;

import io.reactivex.functions.Function;

public final class FeedbackCausesExtractor implements Function {
    public static final FeedbackCausesExtractor INSTANCE = new FeedbackCausesExtractor();

    @Override
    public Object apply(Object o) {
        FeedbackCausesResponse response = (FeedbackCausesResponse) o;
        return response.getCauses();
    }
}
