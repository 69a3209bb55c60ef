/*
 * Shows a full-screen popup for a person from navigation arguments, with its buttons colored by
 * color strings from those arguments. The layout is inflated in onCreateView and wired in
 * onViewCreated, and the enter animation starts in onStart. Both animator sets are lazy and target
 * inflated views, so they must first be touched after the view exists. Back presses and
 * closeDialog both go through the overridden dismiss, which plays the exit animation instead of
 * dismissing directly.
 */
package com.quaderel.app.ui.event.gamification.friend

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import friendgamification.EnterAnimationListener
import friendgamification.ExitAnimationListener
import friendgamification.GamificationFriendArgs
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.popup_gamification_friend.*
import app.listeners.ClickHandler
import viewmodel.ViewModelFactory

class GamificationFriendDialogFragment : DialogFragment() {

    /**
     * Set by FragmentInjector in onAttach, so it must not be read before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Gets the activity-scoped EventViewModel through the injected factory, so first access must
     * come after onAttach while an activity is attached.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }
    private val navArgs by navArgs<GamificationFriendArgs>()

    /**
     * Built on first access, and its targets are view lookups, so the first access must come after
     * onCreateView returns; the addListener call in onViewCreated is that first access.
     */
    private val enterAnimation by lazy {
        AnimatorSet().apply {
            val fadeIn = AnimatorInflater.loadAnimator(
                context,
                R.animator.fade_in_animation
            ) as AnimatorSet
            val slideUp = AnimatorInflater.loadAnimator(
                context,
                R.animator.slide_up_animation
            ) as AnimatorSet

            // The outer layout fades while the inner container slides, and playTogether starts
            // both at the same moment.
            fadeIn.setTarget(friend_gamification_root_relative_layout)
            slideUp.setTarget(friend_gamification_container_constraint_layout)

            playTogether(fadeIn, slideUp)
        }
    }
    /**
     * Built the same way as enterAnimation from the reverse animators, with an
     * ExitAnimationListener added in onViewCreated.
     */
    private val exitAnimation by lazy {
        AnimatorSet().apply {
            val fadeOut = AnimatorInflater.loadAnimator(
                context,
                R.animator.fade_out_animation
            ) as AnimatorSet
            val slideDown = AnimatorInflater.loadAnimator(
                context,
                R.animator.slide_down_animation
            ) as AnimatorSet

            fadeOut.setTarget(friend_gamification_root_relative_layout)
            slideDown.setTarget(friend_gamification_container_constraint_layout)

            playTogether(fadeOut, slideDown)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time the
        // fragment is attached.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.apply {
            // A transparent window background, MATCH_PARENT size and zero margins mean only the
            // inflated layout is drawn, across the whole screen.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            with(window!!.attributes) {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                horizontalMargin = 0f
                verticalMargin = 0f
            }
            // Outside touches are ignored, so closing is left to back press and the button
            // handlers.
            setCanceledOnTouchOutside(false)
            show()
        }
        return inflater.inflate(R.layout.popup_gamification_friend, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the fullscreen flag on the host activity's window before the default dismiss
        // handling.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        enterAnimation.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first access of both lazy sets, so their target views already exist here.
        enterAnimation.addListener(EnterAnimationListener(this))
        exitAnimation.addListener(ExitAnimationListener(this))

        with(navArgs) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse:
            // "#FF0000" works, but a malformed value stops the view setup.
            val primary = Color.parseColor(colors.primaryColor)
            val tertiary = Color.parseColor(colors.secondaryColor)

            with(friend_gamification_person_view) {
                setPerson(user, false)
            }
            // The add button is filled with the primary color and labelled in the secondary one,
            // while the done button uses only the primary color, for its text.
            with(friend_gamification_add_button) {
                backgroundTintList = ColorStateList.valueOf(primary)
                setTextColor(tertiary)
                setOnClickListener(ClickHandler(this@GamificationFriendDialogFragment, 12))
            }
            with(friend_gamification_done_button) {
                setTextColor(primary)
                setOnClickListener(ClickRouter(this@GamificationFriendDialogFragment, 8))
            }
        }
    }

    override fun dismiss() {
        // super.dismiss() is not called: closing only starts the exit animation, and the isRunning
        // check keeps a repeated call, such as a double back press, from restarting it.
        with(exitAnimation) {
            if (!isRunning) {
                start()
            }
        }

        // Pausing the enter set keeps it from running alongside the exit set if the popup is
        // closed while still opening.
        enterAnimation.pause()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is routed to the fragment's dismiss, so it plays the exit animation instead
        // of the dialog's default cancel.
        return object : Dialog(context!!, R.style.AppTheme) {
            override fun onBackPressed() {
                this@GamificationFriendDialogFragment.dismiss()
            }
        }
    }

    fun closeDialog() = dismiss()
}
