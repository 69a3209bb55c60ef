package friendgamification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.fragment.app.DialogFragment

/**
 * Added to the friend popup's exit animation: closes the dialog once the popup has slid out, since
 * the popup's own dismiss() only starts this animation.
 */
class ExitAnimationListener(val fragment: DialogFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        fragment.dismissAllowingStateLoss()
    }
}
