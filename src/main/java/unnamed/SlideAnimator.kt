/*
 * Supplies PopStyle's enter and exit animators, which move a view by its measured height through
 * translationY as a 0-to-1 fraction runs.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * Slides a view up from the bottom on start and back down on end.
 */
class SlideAnimator : PopStyle() {
    private val duration = 220L
    override fun getStartAnim(view: View): Animator {
        val slide = ValueAnimator.ofFloat(0f, 1f)
        // Starts a full screen height below, so nothing shows before the first update that has a
        // size.
        view.translationY = AppUtils.getScreenHeight().toFloat()
        slide.duration = duration
        slide.addUpdateListener {
            if (view.width != 0 && view.height != 0) {
                val v = it.animatedValue as Float
                // Example: with height 400, v = 0.25 gives translationY 300, reaching 0 at the
                // end.
                view.translationY = view.measuredHeight * (1 - v)
            }
        }
        return slide
    }


    override fun getEndAnim(view: View): Animator {
        val slide = ValueAnimator.ofFloat(0f, 1f)
        // Exit takes 300 ms, while getDuring reports the 220 ms entry time.
        slide.duration = 300
        slide.addUpdateListener {
            if (view.width != 0 && view.height != 0) {
                val v = it.animatedValue as Float
                view.translationY = v * view.measuredHeight
            }
        }
        return slide
    }

    fun getDuring(): Long {
        return duration
    }
}
