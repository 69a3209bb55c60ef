package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup

/**
 * Closes the access-code popup once its exit animation has run.
 */
class AccessCodeAnimatorListener(private val popup: AccessCodePopup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        AccessCodePopup.dismissImmediately(popup)
    }
}
