package app.ui.animation

import android.animation.Animator
import android.widget.ImageView

/**
 * Sets the [ImageView] alpha to 1 when the animation starts, if [visible].
 */
class FadeStartListener(
    val visible: Boolean,
    val imageView: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}

    /**
     * Only fade-ins force alpha to 1 at start; a fade-out starts from whatever alpha the view
     * already has.
     */
    override fun onAnimationStart(animator: Animator) {
        if (visible) {
            imageView.alpha = 1f
        }
    }
}
