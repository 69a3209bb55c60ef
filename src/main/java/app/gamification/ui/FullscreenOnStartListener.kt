/*
 * Switches the hosting activity's window to fullscreen when the animator it listens to starts.
 */
package app.gamification.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment

class FullscreenOnStartListener(private val fragment: GamificationQrDialogFragment) :
        AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Passing the flag as both value and mask changes only the fullscreen bit.
        fragment.activity!!.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
