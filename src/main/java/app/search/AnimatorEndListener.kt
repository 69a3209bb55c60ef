/*
 * Adapts a plain lambda to an animator listener, calling it whenever an animation ends.
 */
package app.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(
    val callback: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        callback.invoke()
    }
}
