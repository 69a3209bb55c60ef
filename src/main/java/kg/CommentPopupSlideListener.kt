package kg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup

/**
 * Added to the exit animation of the feed wall comment options popup: once the panel has slid out,
 * restores the status bar and closes the window.
 */
class CommentPopupSlideListener(val popup: BralaVoCommentOptionPopup) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        popup.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        popup.dismissWithoutAnimation()
    }
}
