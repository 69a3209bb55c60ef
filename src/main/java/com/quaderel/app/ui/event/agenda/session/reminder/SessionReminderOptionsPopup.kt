/*
 * Shows a popup for choosing how long before a session a reminder fires: five, fifteen or thirty
 * minutes, or none. The constructor finds the option buttons in the given content view and ticks
 * the one that matches reminderMillis. It colors the buttons from the event colors and starts a
 * fade-and-slide enter animation. Each option click sends the new value to the listener at once
 * and moves the tick to that button. Accept and outside touches only start the exit animation,
 * because the overridden dismiss never closes the window itself.
 */
package com.quaderel.app.ui.event.agenda.session.reminder

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import ui.reminder.animation.PopupEnterAnimationListener
import ui.reminder.animation.PopupExitAnimationListener
import com.quaderel.app.ui.widget.session.TextWithTickButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

class SessionReminderOptionsPopup(
    val activity: Activity,
    @JvmField val listener: OnReminderChangedListener,
    private val eventColors: EventColorsDomainModel,
    private val reminderMillis: Long?,
    contentView: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(contentView, width, height, focusable), View.OnTouchListener {

    /**
     * Receives the chosen reminder offset in milliseconds, or null for no reminder, and is called
     * on every option click, even when that option was already selected.
     */
    interface OnReminderChangedListener {
        fun onReminderChanged(reminderMillis: Long?)
    }

    private val layout: RelativeLayout = contentView.findViewById(R.id.popup_session_reminder_layout)
    private val acceptButton: MaterialButton = contentView.findViewById(R.id.popup_session_reminder_accept_button)
    private val fiveMinButton: TextWithTickButton = contentView.findViewById(R.id.popup_session_reminder_5_min_button)
    private val fifteenMinButton: TextWithTickButton = contentView.findViewById(R.id.popup_session_reminder_15_min_button)
    private val thirtyMinButton: TextWithTickButton = contentView.findViewById(R.id.popup_session_reminder_30_min_button)
    private val noneButton: TextWithTickButton = contentView.findViewById(R.id.popup_session_reminder_none_button)

    /**
     * Built on first access in init; it fades the whole content view while sliding the inner
     * layout, with both parts playing together.
     */
    private val enterAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(activity, R.animator.fade_in_animation) as AnimatorSet).apply {
                    setTarget(contentView)
                },
                (AnimatorInflater.loadAnimator(activity, R.animator.slide_up_animation) as AnimatorSet).apply {
                    setTarget(layout)
                }
            )
        }
    }

    /**
     * Mirrors the enter animation: it fades out the content view and slides the layout down at the
     * same time.
     */
    private val exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(activity, R.animator.fade_out_animation) as AnimatorSet).apply {
                    setTarget(contentView)
                },
                (AnimatorInflater.loadAnimator(activity, R.animator.slide_down_animation) as AnimatorSet).apply {
                    setTarget(layout)
                }
            )
        }
    }

    init {
        enterAnimation.addListener(PopupEnterAnimationListener(this))
        exitAnimation.addListener(PopupExitAnimationListener(this))

        // Color.parseColor throws IllegalArgumentException if either string is not a color it can
        // parse, which aborts construction.
        val eventColorPrimary = Color.parseColor(eventColors.primaryColor)
        val eventColorOnPrimary = Color.parseColor(eventColors.secondaryColor)

        // Values are milliseconds, e.g. 300000 = 5 × 60 × 1000; any other non-null value matches
        // no branch, so no option starts ticked.
        when (reminderMillis) {
            null -> noneButton.select()
            300000L -> fiveMinButton.select()
            900000L -> fifteenMinButton.select()
            1800000L -> thirtyMinButton.select()
        }

        acceptButton.apply {
            backgroundTintList = ColorStateList.valueOf(eventColorPrimary)
            setTextColor(eventColorOnPrimary)
            // This goes through the overridden dismiss, so accepting plays the exit animation
            // rather than closing at once; the value was already sent on each option click.
            setOnClickListener { this@SessionReminderOptionsPopup.dismiss() }
        }

        fiveMinButton.apply {
            text = context.getString(R.string.session_reminder_5_min)
            setEventColors(eventColors)
            // The listener is told before the ticks change, and every handler unselects the other
            // three, so after any click exactly one button is ticked.
            setOnClickListener {
                listener.onReminderChanged(300000L)
                select()
                fifteenMinButton.unselect()
                thirtyMinButton.unselect()
                noneButton.unselect()
            }
        }

        fifteenMinButton.apply {
            text = context.getString(R.string.session_reminder_15_min)
            setEventColors(eventColors)
            setOnClickListener {
                listener.onReminderChanged(900000L)
                fiveMinButton.unselect()
                select()
                thirtyMinButton.unselect()
                noneButton.unselect()
            }
        }

        thirtyMinButton.apply {
            text = context.getString(R.string.session_reminder_30_min)
            setEventColors(eventColors)
            setOnClickListener {
                listener.onReminderChanged(1800000L)
                fiveMinButton.unselect()
                fifteenMinButton.unselect()
                select()
                noneButton.unselect()
            }
        }

        noneButton.apply {
            text = context.getString(R.string.session_reminder_no_reminder)
            setEventColors(eventColors)
            setOnClickListener {
                listener.onReminderChanged(null)
                fiveMinButton.unselect()
                fifteenMinButton.unselect()
                thirtyMinButton.unselect()
                this.select()
            }
        }

        enterAnimation.start()
    }

    override fun dismiss() {
        // The isRunning guard keeps repeated calls, such as several outside touches, from
        // restarting the exit animation from the beginning.
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }

        // Pausing stops the enter animation from running alongside the exit animation when dismiss
        // comes before it finishes.
        enterAnimation.pause()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val popupViewRect = Rect()
        // The global visible rect is in screen coordinates, so the touch is tested with rawX and
        // rawY rather than view-relative x and y.
        layout.getGlobalVisibleRect(popupViewRect)

        if (!popupViewRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            this.dismiss()
        }

        // Returning false never consumes the touch, so normal handling goes on whether or not
        // dismiss was started.
        return false
    }

    // Closes the window right away, skipping the exit animation.
    private fun superDismiss() {
        super.dismiss()
    }

    companion object {
        const val CLASS_INIT = 0

        @JvmStatic
        fun dismissWithoutAnimation(popup: SessionReminderOptionsPopup) {
            popup.superDismiss()
        }
    }
}
