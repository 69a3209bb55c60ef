package friendgamification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment

/**
 * Added to the friend popup's enter animation: hides the status bar while the popup fades in. The
 * popup's onDismiss clears the flag again.
 */
class EnterAnimationListener(val fragment: GamificationFriendDialogFragment) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        fragment.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
