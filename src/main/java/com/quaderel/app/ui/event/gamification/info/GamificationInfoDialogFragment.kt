/*
 * Shows an info popup whose button colors come from navigation arguments, with lazy enter and exit
 * animator sets and an animated close. Unlike the friend popup, it needs no injection, sets its
 * transparent window background in the dialog's onCreate, and does not change the window size
 * attributes. Order matters in the same way: the layout is inflated in onCreateView, the animators
 * are first built in onViewCreated, and the enter animation starts in onStart.
 */
package com.quaderel.app.ui.event.gamification.info

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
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
import androidx.navigation.fragment.navArgs
import com.quaderel.sephora.R
import app.ui.auth.ClickHandler
import friendgamification.EnterAnimationListener
import friendgamification.ExitAnimationListener
import infogamification.GamificationInfoArgs
import kotlinx.android.synthetic.main.popup_gamification_info.*

class GamificationInfoDialogFragment : DialogFragment() {

    private val navArgs by navArgs<GamificationInfoArgs>()

    // Lazy, so the lookups of its target views happen on first access in onViewCreated, after the
    // layout exists.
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

            fadeIn.setTarget(info_gamification_root_frame_layout)
            slideUp.setTarget(info_gamification_container_constraint_layout)

            playTogether(fadeIn, slideUp)
        }
    }
    // Mirrors enterAnimation with fade-out and slide-down animators, and ExitAnimationListener is
    // added to it in onViewCreated.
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

            fadeOut.setTarget(info_gamification_root_frame_layout)
            slideDown.setTarget(info_gamification_container_constraint_layout)

            playTogether(fadeOut, slideDown)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.apply {
            // Outside touches never close this dialog, which leaves the ok button and back press
            // as the ways out.
            setCanceledOnTouchOutside(false)
            show()
        }
        return inflater.inflate(R.layout.popup_gamification_info, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Takes the activity window out of fullscreen mode before the standard dismiss handling
        // runs.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // By now onViewCreated has built this set and attached its listener.
        enterAnimation.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterAnimation.addListener(EnterAnimationListener(this))
        exitAnimation.addListener(ExitAnimationListener(this))

        with(navArgs) {
            // parseColor throws IllegalArgumentException on an unparseable string, so both color
            // arguments must be valid, such as "#1E88E5".
            val primary = Color.parseColor(colors.primaryColor)
            val tertiary = Color.parseColor(colors.secondaryColor)

            with(info_gamification_ok_button) {
                backgroundTintList = ColorStateList.valueOf(primary)
                setTextColor(tertiary)
            }

            // The ok button is the only view here given a click handler.
            info_gamification_ok_button.setOnClickListener(
                ClickHandler(
                    this@GamificationInfoDialogFragment,
                    9
                )
            )
        }
    }

    override fun dismiss() {
        // There is no super.dismiss() call: closing starts the exit animation once, and while it
        // runs, further calls only pause the enter set.
        with(exitAnimation) {
            if (!isRunning) {
                start()
            }
        }

        enterAnimation.pause()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is sent through the animated dismiss instead of the dialog's default cancel.
        return object : Dialog(context!!, R.style.AppTheme) {
            override fun onBackPressed() {
                this@GamificationInfoDialogFragment.dismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // This is set in onCreate, once the dialog's window is set up, so the popup is
                // drawn over a transparent window background.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    // Runs the same animated close as dismiss, for callers that hold this fragment.
    fun closeDialog() = dismiss()

    companion object {

        const val CLASS_INIT = 0
    }
}
