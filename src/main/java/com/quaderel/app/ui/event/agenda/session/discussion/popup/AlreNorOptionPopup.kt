/*
 * Shows an animated options sheet for one discussion entry, identified by a list position.
 * Construction wires the buttons, builds the profile label from the user's names and starts the
 * enter animation at once: the whole content fades in while the options layout slides up. Button
 * taps and outside touches go to an OptionListener that can be set after construction, because it
 * is read only at tap time. Closing always goes through dismiss(), which starts the exit
 * animation. The real PopupWindow dismiss runs only when that animation ends, so the window does
 * not disappear as soon as dismiss() returns.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.popup

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * position is passed back unchanged in the delete and complain callbacks so the caller can tell
 * which entry was acted on. canDelete decides whether the delete row is shown and wired at all.
 */
class AlreNorOptionPopup(
    private val activity: Activity,
    @JvmField val position: Int,
    private val _user: UserDomainModel,
    private val canDelete: Boolean,
    contentView: View,
    w: Int,
    h: Int,
    focus: Boolean,
) : PopupWindow(contentView, w, h, focus), View.OnTouchListener {

    private val optionsLayout: RelativeLayout =
        contentView.findViewById(R.id.session_discussion_options_layout)

    private val userProfileButton: TextView =
        contentView.findViewById(R.id.session_discussion_options_user_profile_button)

    private val _deleteButton: TextView =
        contentView.findViewById(R.id.session_discussion_options_delete_button)

    private val _deleteButtonSeparator: View =
        contentView.findViewById(R.id.session_discussion_options_delete_button_separator)

    private val complainButton: TextView =
        contentView.findViewById(R.id.session_discussion_options_complain_button)

    private val cancelButton: MaterialButton =
        contentView.findViewById(R.id.session_discussion_options_cancel_button)

    /**
     * Built lazily on first use in init, and its two child sets run in parallel. Each inflated
     * animator is cast to AnimatorSet, so the animator resources need a set as their root or the
     * cast throws.
     */
    private val enterAnimator by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.fade_in_animation
                ) as AnimatorSet).apply {
                    setTarget(contentView)
                },
                (AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.slide_up_animation
                ) as AnimatorSet).apply {
                    setTarget(optionsLayout)
                }
            )
        }
    }

    private val exitAnimator by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.fade_out_animation
                ) as AnimatorSet).apply {
                    setTarget(contentView)
                },
                (AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.slide_down_animation
                ) as AnimatorSet).apply {
                    setTarget(optionsLayout)
                }
            )
        }
    }

    /**
     * Nullable and read with ?. at tap time, so taps made before a listener is assigned do
     * nothing.
     */
    var listener: OptionListener? = null

    init {
        enterAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Set on start rather than on end so the options layout is visible for the whole
                // slide-up.
                optionsLayout.visibility = View.VISIBLE
            }
        })
        // The window itself is only dismissed once the exit animation has finished
        exitAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls PopupWindow's own dismiss. Calling this class's override here would start
                // the exit animation again instead of closing the window.
                super@AlreNorOptionPopup.dismiss()
            }
        })

        cancelButton.setOnClickListener { dismiss() }

        if (canDelete) {
            _deleteButtonSeparator.show()
            _deleteButton.show()
            // Deletes the post and closes the popup, while complain leaves
            // it open.
            _deleteButton.setOnClickListener {
                listener?.onOptionSelected(position)
                dismiss()
            }
        } else {
            // Without delete rights, users see neither the delete row nor its separator, and no
            // click handler is attached.
            _deleteButton.hide()
            _deleteButtonSeparator.hide()
        }

        userProfileButton.setOnClickListener {
            // The profile callback receives the user's id converted to a string rather than the
            // list position.
            listener?.onUserClicked(_user.id.toString())
        }

        complainButton.setOnClickListener {
            listener?.onOptionDismissed(position)
        }

        // The string resource takes the full name as its argument. For example, first name "A" and
        // last name "B" give "A B". The outer "%s" format passes the resulting text through
        // unchanged.
        val userProfileLabel = String.format(
            "%s",
            this.contentView.context.resources.getString(
                R.string.bralavo_open_user_profile,
                "${_user.firstName} ${_user.lastName}"
            )
        )
        userProfileButton.text = userProfileLabel

        enterAnimator.start()
    }

    override fun dismiss() {
        // Repeated calls, such as a cancel tap followed by an outside touch, do not restart an
        // exit animation that is already running.
        if (!exitAnimator.isRunning) {
            exitAnimator.start()
        }

        // Pauses a still-running enter animation so it stops moving the views while they exit.
        enterAnimator.pause()
    }

    /**
     * Compares the touch's raw screen coordinates with the options layout's on-screen rectangle.
     * Any touch landing outside that rectangle dismisses the popup.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        optionsLayout.getGlobalVisibleRect(rect)

        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            dismiss()
        }

        // Returns false so the touch is not consumed and normal handling continues.
        return false
    }

    /**
     * onOptionSelected comes from the delete button and onOptionDismissed from the complain
     * button, both carrying the position. onUserClicked comes from the profile row.
     */
    interface OptionListener {
        fun onOptionSelected(position: Int)
        fun onUserClicked(userId: String)
        fun onOptionDismissed(position: Int)
    }
}
