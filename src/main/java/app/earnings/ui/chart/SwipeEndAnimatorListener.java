/*
 * Runs when the completing slide-and-widen animation ends.
 */
package app.earnings.ui.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miroro.sparkdriver.ui.view.SwipeButton;

public class SwipeEndAnimatorListener extends AnimatorListenerAdapter {
    public final SwipeButton button;

    public SwipeEndAnimatorListener(SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // animating makes the next release call animateReset instead of starting another slide.
        this.button.animating = true;
        this.button.slidingButton.setImageResource(this.button.currentImageRes);
        // Disables the button, then fires its click listeners through performClick after the
        // slider image is swapped to currentImageRes.
        this.button.setEnabled(false);
        this.button.performClick();
    }
}
