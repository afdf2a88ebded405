/*
 * Animation step that writes the animator's current Integer into the sliding button's layout width
 * and applies the params again so the new width takes effect.
 */
package app.earnings.ui.chart;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.miroro.sparkdriver.ui.view.SwipeButton;

public final class SwipeWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeButton button;

    public SwipeWidthUpdateListener(SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SwipeButton swipeButton = this.button;
        ViewGroup.LayoutParams layoutParams = swipeButton.slidingButton.getLayoutParams();
        // Requires an ofInt animator; with a Float value this cast throws.
        layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
        swipeButton.slidingButton.setLayoutParams(layoutParams);
    }
}
