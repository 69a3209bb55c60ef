/*
 * Shows an animated options sheet for one thread, offering profile, copy link, complain and the
 * owner-only edit and delete actions. It reports each choice through OptionListener. Construction
 * wires the buttons, hides the owner container for non-owners, sets the caption and starts the
 * enter animation. The create factory builds a full-screen, focusable instance. As in the comment
 * popup, the dismiss override only animates, and dismissWithoutAnimation is the call that closes
 * the window.
 */
package com.quaderel.app.ui.event.bralavo.popup

import views.hide
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import kg.ThreadPopupFadeListener
import kg.ThreadPopupSlideListener

class BralaVoThreadOptionPopup(
    val activity: Activity,
    val threadId: Int,
    private val _user: UserDomainModel,
    private val isOwner: Boolean,
    contentView: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(
    contentView,
    width,
    height,
    focusable
), View.OnTouchListener {

    /**
     * Every callback receives an id or a string, never the popup, so the implementer decides
     * whether the sheet should close after a choice.
     */
    interface OptionListener {
        fun onOpenProfile(userId: String)
        fun onCopyLink(threadId: Int)
        fun onDelete(threadId: Int)
        fun onEdit(threadContent: String)
        fun onComplain(threadId: Int)
    }

    /**
     * Stays null until assigned, and clicks made earlier are dropped.
     */
    var listener: OptionListener? = null

    private val optionsLayout: RelativeLayout = contentView.findViewById(R.id.thread_options_layout)
    private val _ownerButtonsContainer: LinearLayout = contentView.findViewById(R.id.thread_options_owner_buttons_container)
    private val deleteButton: TextView = contentView.findViewById(R.id.thread_options_delete_button)
    private val editButton: TextView = contentView.findViewById(R.id.thread_options_edit_button)
    private val profileButton: TextView = contentView.findViewById(R.id.thread_options_user_profile_button)
    private val copyLinkButton: TextView = contentView.findViewById(R.id.thread_options_copy_link_button)
    private val complainButton: TextView = contentView.findViewById(R.id.thread_options_complain_button)
    private val cancelButton: MaterialButton = contentView.findViewById(R.id.thread_options_cancel_button)

    private val enterAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether((AnimatorInflater.loadAnimator(activity, R.animator.fade_in_animation) as AnimatorSet).apply {
                setTarget(contentView)
            }, (AnimatorInflater.loadAnimator(activity, R.animator.slide_up_animation) as AnimatorSet).apply {
                setTarget(optionsLayout)
            })
        }
    }
    private val exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether((AnimatorInflater.loadAnimator(activity, R.animator.fade_out_animation) as AnimatorSet).apply {
                setTarget(contentView)
            }, (AnimatorInflater.loadAnimator(activity, R.animator.slide_down_animation) as AnimatorSet).apply {
                setTarget(optionsLayout)
            })
        }
    }

    /**
     * The listeners are attached before the enter animation starts, so they receive its start. The
     * animators must also come after the view fields, because their targets are read here.
     */
    init {
        enterAnimation.addListener(ThreadPopupFadeListener(this))
        exitAnimation.addListener(ThreadPopupSlideListener(this))
        registerListeners()
        hideButtonsIfNotOwner()
        setupUserCaption()
        enterAnimation.start()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0

        /**
         * Fills the width and height with MATCH_PARENT, so the window covers the whole screen and
         * the outside-touch check in onTouch decides what counts as leaving the panel.
         */
        @JvmStatic
        fun create(
            activity: Activity,
            threadId: Int,
            user: UserDomainModel,
            isOwner: Boolean,
            contentView: View
        ) = BralaVoThreadOptionPopup(
            activity,
            threadId,
            user,
            isOwner,
            contentView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            true
        )
    }

    // Closes the window right away, bypassing the exit animation.
    fun dismissWithoutAnimation() {
        super.dismiss()
    }

    override fun dismiss() {
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }
        // Pausing the enter animation stops it from running against the exit animation when the
        // popup is dismissed while it is still appearing.
        enterAnimation.pause()
    }

    private fun registerListeners() {
        cancelButton.setOnClickListener { dismiss() }
        profileButton.setOnClickListener { listener?.onOpenProfile(_user.id) }
        copyLinkButton.setOnClickListener { listener?.onCopyLink(threadId) }
        complainButton.setOnClickListener { listener?.onComplain(threadId) }
        deleteButton.setOnClickListener { listener?.onDelete(threadId) }
        // onEdit receives the text of a fixed string resource, not anything taken from the thread.
        editButton.setOnClickListener { listener?.onEdit(contentView.context.resources.getString(R.string.bralavo_edit_threads_not_ready)) }
    }

    private fun hideButtonsIfNotOwner() {
        if (!isOwner) {
            // Only the owner keeps this container. For anyone else it is hidden once during
            // construction, and nothing in this class shows it again.
            _ownerButtonsContainer.hide()
        }
    }

    private fun setupUserCaption() {
        // Here the resource text itself is the format pattern, and the full name fills its
        // placeholder.
        profileButton.text = String.format(contentView.context.resources.getString(R.string.bralavo_open_user_profile), "${_user.firstName} ${_user.lastName}")
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val outsideRect = Rect()
        optionsLayout.getGlobalVisibleRect(outsideRect)
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        // A touch outside the panel's global visible rectangle starts the animated dismiss, and
        // the event still passes on unconsumed.
        if (!outsideRect.contains(rawX, rawY)) {
            dismiss()
        }
        return false
    }

    /** Told which thread an option was picked for (ClickDispatcher case 8), before the popup closes. */
    interface Listener {
        fun onThreadOptionClicked(threadId: Int)
    }

    @JvmField
    var _listener: Listener? = null

    /** The id of the thread the options act on, as ClickDispatcher case 8 reads it. */
    @JvmField
    val thread: Int = threadId
}
