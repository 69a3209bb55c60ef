package kg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup

/**
 * Added to the enter animation of the feed wall comment options popup: hides the status bar while
 * the popup's backdrop fades in.
 */
class CommentPopupFadeListener(val popup: BralaVoCommentOptionPopup) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        popup.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
