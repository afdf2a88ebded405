/*
 * Drives a swipe-to-confirm button. A move drags the slider and fades the title, but only while
 * the completed flag is set. A release either finishes the swipe, snaps the slider back, or resets
 * after an earlier finish. Finishing slides the slider to x 0 while widening it to the full track;
 * SwipeEndAnimatorListener then runs the click.
 */
package app.earnings.ui.chart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.miroro.sparkdriver.ui.view.SwipeButton;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeButton button;

    public SwipeTouchListener(SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SwipeButton swipeButton = this.button;
        int action = motionEvent.getAction();
        boolean handled = true;
        // DOWN returns true so
        // later moves and the release keep arriving; other actions report unhandled.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Any action other than down, up or move is reported as not handled.
                    handled = false;
                } else if (swipeButton.completed) {
                    // Offset is measured from initialX, the point recorded for the drag start, not
                    // from the slider's left edge.
                    float x = motionEvent.getX() - swipeButton.initialX;
                    // Maximum travel is track width minus slider width; for example 500 minus 100
                    // gives 400.
                    float width = ((float) swipeButton.getWidth()) - ((float) swipeButton.slidingButton.getWidth());
                    // Keep the sliding button inside the track
                    if (x < 0.0f) {
                        x = 0.0f;
                    } else if (x > width) {
                        x = width;
                    }
                    swipeButton.slidingButton.setX(x);
                    // Title opacity falls linearly to 0.3 at full travel; with travel 400 and x
                    // 200, alpha is 1 - 140/400 = 0.65.
                    swipeButton.tvTitle.setAlpha(1.0f - ((x * 0.7f) / width));
                }
            } else {
                // Release ends the drag, so later moves do nothing until the next down sets the
                // flag again.
                swipeButton.completed = false;
                // After a finished swipe, animating is set and any release runs the reset
                // animation instead.
                if (swipeButton.animating) {
                    swipeButton.animateReset();
                } else {
                    // Records the slider width before the completing animation grows it.
                    swipeButton.slideEndWidth = swipeButton.slidingButton.getWidth();
                    // Finishes when the slider's right edge passes 85% of the track; with a 500
                    // track and a 100 slider, x 330 gives 430, past 425.
                    if (((float) swipeButton.slidingButton.getWidth()) + swipeButton.slidingButton.getX() > ((double) swipeButton.getWidth()) * 0.85d) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{swipeButton.slidingButton.getX(), 0.0f});
                        ofFloat.addUpdateListener(new SwipeSlideUpdateListener(swipeButton));
                        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{swipeButton.slidingButton.getWidth(), swipeButton.getWidth()});
                        ofInt.addUpdateListener(new SwipeButtonWidthListener(swipeButton));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.addListener(new SwipeEndAnimatorListener(swipeButton));
                        // Position and width animate together with default timing; the end
                        // listener fires once both are done.
                        animatorSet.playTogether(new Animator[]{ofFloat, ofInt});
                        animatorSet.start();
                    } else {
                        // Below the threshold, the slider returns to x 0 over 200 ms while the
                        // title fades back to full opacity.
                        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{swipeButton.slidingButton.getX(), 0.0f});
                        ofFloat2.setInterpolator(new AccelerateDecelerateInterpolator());
                        ofFloat2.setDuration(200);
                        ofFloat2.addUpdateListener(new SwipeResetUpdateListener(swipeButton));
                        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(swipeButton.tvTitle, "alpha", new float[]{1.0f});
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playTogether(new Animator[]{ofFloat3, ofFloat2});
                        animatorSet2.start();
                    }
                }
            }
        }
        return handled;
    }
}
