/*
 * Dismisses the given QR dialog fragment as soon as the animator it listens to reaches its end.
 */
package app.gamification.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment

class DismissOnEndListener(private val fragment: GamificationQrDialogFragment) :
        AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.dismiss()
    }
}
