/*
 * When the popup's enter animation starts, sets FLAG_FULLSCREEN on the window of the popup's
 * activity. PopupExitAnimationListener clears it again when the popup leaves.
 */
package ui.reminder.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager

import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup

class PopupEnterAnimationListener(
    val popup: SessionReminderOptionsPopup,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(
        animation: Animator?,
    ) {
        popup.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
    }
}
