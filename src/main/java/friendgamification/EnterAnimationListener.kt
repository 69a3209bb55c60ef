package friendgamification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Added to the friend popup's enter animation: hides the status bar while the popup fades in. The
 * popup's onDismiss clears the flag again.
 */
class EnterAnimationListener(val fragment: DialogFragment) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        fragment.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
