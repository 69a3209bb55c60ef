/*
 * Shows a full-screen popup in which the user types an access code, and animates it in and out.
 * Building the popup does all the setup: it wires the join and exit buttons to click handlers that
 * receive this popup, focuses the code field and opens the keyboard, and starts the enter
 * animation. Calling dismiss() does not remove the window. It hides the keyboard and starts the
 * exit animation, whose listener is handed this popup. The window is only removed through
 * superDismiss, which other classes can reach only via dismissImmediately.
 */
package com.quaderel.app.ui.global.joinevent.access

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import animators.AccessCodeAnimatorListener

import app.ui.clicks.ClickRouter

import com.google.android.material.button.MaterialButton
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText

import app.listeners.SwitchClickListener

import views.hideKeyboard
import views.show
import views.showKeyboard

class AccessCodePopup(
    private val activity: Activity,
    val listener: AccessCodeListener,
    val mode: Int,
    view: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(view, width, height, focusable) {

    /**
     * The container is the target of the slide animations, while the fades target the whole popup
     * view.
     */
    private val container =
        view.findViewById<ConstraintLayout>(R.id.access_code_container_constraint_layout)
    private val joinButton =
        view.findViewById<MaterialButton>(R.id.access_code_join_button)
    val _accessCodeEditText =
        view.findViewById<MaterialEditText>(R.id.access_code_edit_text)
    val _errorTextView =
        view.findViewById<TextView>(R.id.access_code_error_text_view)
    private val exitButton =
        view.findViewById<ImageView>(R.id.access_code_exit_button)
    /**
     * The animation is built on first use from two inflated animators that run together: the whole
     * view fades in while only the container slides up.
     */
    private val enterAnimation: Lazy<AnimatorSet> = lazy {
        AnimatorSet().apply {
            val fadeIn =
                AnimatorInflater.loadAnimator(activity, R.animator.fade_in_animation) as AnimatorSet
            val slideUp =
                AnimatorInflater.loadAnimator(activity, R.animator.slide_up_animation) as AnimatorSet
            slideUp.setTarget(container)
            fadeIn.setTarget(view)
            playTogether(fadeIn, slideUp)
        }
    }
    /**
     * This is lazy, but init reads it at once to attach a listener, so it is always built during
     * construction.
     */
    val exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            val fadeOut =
                AnimatorInflater.loadAnimator(activity, R.animator.fade_out_animation) as AnimatorSet
            val slideDown =
                AnimatorInflater.loadAnimator(activity, R.animator.slide_down_animation) as AnimatorSet
            slideDown.setTarget(container)
            fadeOut.setTarget(view)
            playTogether(fadeOut, slideDown)
        }
    }

    /**
     * Both buttons are wired before the enter animation starts, so they respond while the popup is
     * still animating in.
     */
    init {
        exitAnimation.addListener(AccessCodeAnimatorListener(this))

        joinButton.setOnClickListener(
            ClickRouter(this, 23)
        )
        _accessCodeEditText.requestFocus()
        _accessCodeEditText.showKeyboard()
        exitButton.setOnClickListener(
            SwitchClickListener(this, 19)
        )

        enterAnimation.value.start()

        // The window resizes when the keyboard opens, which keeps the slid-up container visible
        // above it.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Clears the typed code before showing the error, so the user starts the next attempt from an
     * empty field.
     */
    fun showInvalidCodeError() {
        _accessCodeEditText.setText("")
        _errorTextView.show()
    }

    override fun dismiss() {
        _accessCodeEditText.hideKeyboard()
        // This guard means repeated dismiss calls do not restart the exit animation while it is
        // already running.
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }
        // Pausing the enter animation stops it from fighting the exit animation if dismiss comes
        // while the popup is still opening.
        enterAnimation.value.pause()
    }

    // Closes the window without running the exit animation.
    private fun superDismiss() {
        super.dismiss()
    }

    interface AccessCodeListener {
        fun onAccessCodeSubmitted(mode: Int, accessCode: String)
    }

    companion object {

        @JvmStatic
        fun dismissImmediately(popup: AccessCodePopup) {
            popup.superDismiss()
        }

        @JvmStatic
        fun create(
            activity: Activity,
            listener: AccessCodeListener,
            mode: Int,
            view: View
        ): AccessCodePopup {
            // MATCH_PARENT in both dimensions makes the popup cover its parent, and focusable true
            // lets the code field take keyboard input.
            return AccessCodePopup(
                activity,
                listener,
                mode,
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
        }

    }

}
