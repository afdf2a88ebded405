package app.earnings.ui.chart

import android.animation.ValueAnimator
import com.miroro.sparkdriver.ui.view.GardaViaView

/**
 * Same bounds update as the reveal; animatedValue must be a Float.
 */
class GardaViaDismissListener(val view: GardaViaView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Moves the rect to the animated x position, keeping its width
        GardaViaView.getCircleBounds(view).set(value, GardaViaView.getCircleBounds(view).top, value + view.circleRadius, view.circleBounds.bottom)
        view.invalidate()
    }
}
