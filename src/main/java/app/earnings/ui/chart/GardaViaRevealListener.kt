package app.earnings.ui.chart

import android.animation.ValueAnimator
import com.miroro.sparkdriver.ui.view.GardaViaView

/**
 * animatedValue must be a Float, or the cast throws on each frame.
 */
class GardaViaRevealListener(val view: GardaViaView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Moves the rect to the animated x position, keeping its width
        GardaViaView.getCircleBounds(view).set(value, GardaViaView.getCircleBounds(view).top, value + view.circleRadius, view.circleBounds.bottom)
        // Redraws so the new bounds show in this frame.
        view.invalidate()
    }
}
