package kg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup

/**
 * Added to the exit animation of the feed wall thread options popup: once the panel has slid out,
 * restores the status bar and closes the window.
 */
class ThreadPopupSlideListener(val popup: BralaVoThreadOptionPopup) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        popup.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        popup.dismissWithoutAnimation()
    }
}
