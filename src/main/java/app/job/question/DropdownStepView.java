/*
 * Shows a rating bar for the request, sized from rangeMax with its step taken from rangeMin, and
 * restores a saved rating from response.textValue. Changes go to RatingChangeListener.
 * getInputAsString formats the rating field as text, with no decimals for whole values and one
 * decimal otherwise.
 */
package app.job.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import java.util.Locale;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class DropdownStepView extends QuestionBaseView {

    public float rating;
    public RatingBar ratingBar;

    public DropdownStepView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        FrameLayout parent = (FrameLayout) this.findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_rate, parent);

        ratingBar = (RatingBar) findViewById(R.id.question_rating_rating_bar);
        // The star count is rangeMax rounded, e.g. 4.6 gives 5 stars.
        ratingBar.setNumStars((int) Math.round(this.request.rangeMax));
        // rangeMin is truncated to a whole number, e.g. 1.9 gives a step of 1.
        ratingBar.setStepSize((int) this.request.rangeMin);
        if (response.textValue != null) {
            // A saved value may carry a comma decimal separator, as the locale formatting below
            // can write. The comma becomes a dot so parseFloat accepts it, e.g. "3,5" reads as
            // 3.5.
            ratingBar.setRating(Float.parseFloat(response.textValue.replace(',', '.')));
        } else {
            ratingBar.setRating(0f);
        }
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public boolean isUnknown() {
        String textValue = response.textValue;
        return textValue == null || textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        // Whole ratings print as "4". Others keep one decimal in the default locale, so 3.5 may
        // print as "3,5".
        if (rating % 1 == 0) {
            return String.format(Locale.getDefault(), "%.0f", rating);
        } else {
            return String.format(Locale.getDefault(), "%.1f", rating);
        }
    }
}
