package kg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup

/**
 * Added to the enter animation of the feed wall thread options popup: hides the status bar while
 * the popup's backdrop fades in.
 */
class ThreadPopupFadeListener(val popup: BralaVoThreadOptionPopup) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        popup.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
