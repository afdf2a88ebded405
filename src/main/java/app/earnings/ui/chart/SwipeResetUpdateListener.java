/*
 * Animation step that moves the slider horizontally to the animator's value during the snap-back
 * animation.
 */
package app.earnings.ui.chart;

import android.animation.ValueAnimator;

import com.miroro.sparkdriver.ui.view.SwipeButton;

public final class SwipeResetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeButton button;

    public SwipeResetUpdateListener(SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SwipeButton swipeButton = this.button;
        // The animator must come from ofFloat; an Integer value would fail this Float cast.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        swipeButton.slidingButton.setX(animatedValue);
    }
}
