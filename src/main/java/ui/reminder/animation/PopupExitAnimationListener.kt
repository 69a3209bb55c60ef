/*
 * When the popup's exit animation ends, clears FLAG_FULLSCREEN on the activity's window and only
 * then dismisses the popup without a second animation, so the popup stays visible while the exit
 * plays.
 */
package ui.reminder.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager

import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup

class PopupExitAnimationListener(
    val popup: SessionReminderOptionsPopup,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(
        animation: Animator?,
    ) {
        popup.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        SessionReminderOptionsPopup.dismissWithoutAnimation(popup)
    }

}
