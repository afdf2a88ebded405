/*
 * Stores a rating step's value and saves it whenever the user moves the rating bar.
 */
package app.job.question;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final DropdownStepView owner;

    public RatingChangeListener(DropdownStepView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        DropdownStepView owner = this.owner;
        if (fromUser) {
            // A bar the user clears is raised back to rangeMin, for example 1.0. The setRating
            // call reports with fromUser false, so it does not come back through this branch.
            if (rating == 0.0F) {
                rating = (float) owner.request.rangeMin;
                ratingBar.setRating(rating);
            }
            owner.rating = rating;
            owner.saveAnswer();
        }
    }
}
