package app.ui.animation

import android.animation.Animator
import android.widget.ImageView

/**
 * Sets the [ImageView] alpha to 1 or 0, depending on [visible], when the
 * animation ends.
 */
class FadeEndListener(
    val imageView: ImageView,
    val visible: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled fade still lands on
     * the final alpha.
     */
    override fun onAnimationEnd(animator: Animator) {
        imageView.alpha = if (visible) 1.0f else 0.0f
    }
}
