/*
 * Shows an animated options sheet for one comment and hands each picked option to an outside
 * OptionListener. Construction finds the option views, builds the enter and exit animators, wires
 * the buttons, hides the owner container for non-owners, fills in the profile caption and starts
 * the enter animation. The overridden dismiss only plays the exit animation and pauses the enter
 * one. Within this class, only dismissWithoutAnimation actually closes the window.
 */
package com.quaderel.app.ui.event.bralavo.popup

import views.hide
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import kg.CommentPopupFadeListener
import kg.CommentPopupSlideListener

class BralaVoCommentOptionPopup(
    val activity: Activity,
    val commentId: Int,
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

    interface OptionListener {
        fun onOpenProfile(userId: String)
        fun onDelete(commentId: Int)
        fun onEdit(text: String)
        fun onComplain(commentId: Int)
    }

    /**
     * Stays null until the caller sets it, and any button tapped before then does nothing.
     */
    var listener: OptionListener? = null

    /**
     * These lookups run in declaration order before the init block, so optionsLayout already
     * exists when the lazy animators target it.
     */
    private val optionsLayout: RelativeLayout = contentView.findViewById(R.id.comment_options_layout)
    private val _ownerButtonsContainer: LinearLayout = contentView.findViewById(R.id.comment_options_owner_buttons_container)
    private val deleteButton: TextView = contentView.findViewById(R.id.comment_options_delete_button)
    private val editButton: TextView = contentView.findViewById(R.id.comment_options_edit_button)
    private val profileButton: TextView = contentView.findViewById(R.id.comment_options_user_profile_button)
    private val complainButton: TextView = contentView.findViewById(R.id.comment_options_complain_button)
    private val cancelButton: MaterialButton = contentView.findViewById(R.id.comment_options_cancel_button)

    /**
     * The set is lazy, but init reads it through addListener, so both sets are built during
     * construction. The fade acts on the whole content view while the slide moves only the options
     * panel, and both play together.
     */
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

    init {
        enterAnimation.addListener(CommentPopupFadeListener(this))
        exitAnimation.addListener(CommentPopupSlideListener(this))
        registerListeners()
        hideButtonsIfNotOwner()
        setupUserCaption()
        enterAnimation.start()
    }

    // Closes the window right away, bypassing the exit animation.
    fun dismissWithoutAnimation() {
        super.dismiss()
    }

    override fun dismiss() {
        // The running check keeps repeated calls, such as a cancel tap followed by an outside
        // touch, from restarting the exit animation midway.
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }
        enterAnimation.pause()
    }

    private fun registerListeners() {
        cancelButton.setOnClickListener { dismiss() }
        profileButton.setOnClickListener { listener?.onOpenProfile(_user.id) }
        complainButton.setOnClickListener { listener?.onComplain(commentId) }
        deleteButton.setOnClickListener { listener?.onDelete(commentId) }
        editButton.setOnClickListener { listener?.onEdit(contentView.context.resources.getString(R.string.bralavo_edit_threads_not_ready)) }
    }

    private fun hideButtonsIfNotOwner() {
        if (!isOwner) {
            _ownerButtonsContainer.hide()
        }
    }

    private fun setupUserCaption() {
        // The user's first and last name, joined by a space, fill the resource's placeholder, and
        // the outer "%s" format returns that text unchanged.
        profileButton.text = String.format("%s", contentView.context.resources.getString(R.string.bralavo_open_user_profile, "${_user.firstName} ${_user.lastName}"))
    }

    /**
     * Compares the touch's screen coordinates with the panel's on-screen rectangle. For example,
     * with the panel spanning y 1200 to 1920, a touch at y 400 falls outside and calls dismiss.
     * Returning false leaves the event unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val outsideRect = android.graphics.Rect()
        optionsLayout.getGlobalVisibleRect(outsideRect)
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        if (!outsideRect.contains(rawX, rawY)) {
            dismiss()
        }
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
