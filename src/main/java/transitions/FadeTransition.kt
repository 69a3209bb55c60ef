package transitions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * Fades the views of a shared-element transition from one alpha to another, with the given
 * interpolator, whether they appear or disappear.
 */
class FadeTransition(
    private val fromAlpha: Float,
    private val toAlpha: Float,
    interpolator: TimeInterpolator
) : Visibility() {

    init {
        setInterpolator(interpolator)
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator = fade(view)

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator = fade(view)

    private fun fade(view: View): Animator {
        view.alpha = fromAlpha
        return ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
    }
}
