package app.ui.actions

import android.app.Activity
import android.transition.Transition
import android.view.WindowManager

/**
 * When the shared-element enter transition ends, the join screen goes fullscreen; its
 * finishAfterTransition clears the flag again before the return transition.
 */
class JoinEventTransitionListener(
    private val activity: Activity
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
