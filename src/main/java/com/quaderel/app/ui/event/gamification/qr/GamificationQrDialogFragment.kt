/*
 * Shows the current user's QR code in a full-screen, transparent-backed dialog that fades and
 * slides in and out. Both animator sets are built lazily against the inflated views and get their
 * listeners in onViewCreated. The enter set starts in onStart, and closeDialog, which the back key
 * also reaches, starts the exit set. The code image comes from a current-user stream that is
 * subscribed in onViewCreated and disposed in onDestroyView, and onDismiss clears the activity's
 * fullscreen flag.
 */
package com.quaderel.app.ui.event.gamification.qr

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import app.dashboard.event.EventViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.quaderel.app.ui.main.MainActivity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.listeners.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.quaderel.sephora.R
import app.gamification.ui.DismissOnEndListener
import app.gamification.ui.FullscreenOnStartListener
import app.gamification.ui.GamificationQrDialogFragmentArgs
import io.reactivex.disposables.Disposable

class GamificationQrDialogFragment : DialogFragment() {

    companion object {
        /**
         * Used as the window background colour, where 0 is fully transparent, and as the zero
         * window margins.
         */
        private const val DEFAULT_INT = 0
    }

    private val args: GamificationQrDialogFragmentArgs by navArgs()

    private var qrSubscription: Disposable? = null

    /**
     * First touched in onViewCreated, when the view exists, so both targets resolve. The lazy
     * value is cached, so touching it before the view exists would leave the targets null for
     * good.
     */
    private val enterAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            val fadeInAnimator: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.fade_in_animation) as AnimatorSet
            val slideUpAnimator: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.slide_up_animation) as AnimatorSet

            fadeInAnimator.setTarget(view?.findViewById<View>(R.id.qr_gamification_root_relative_layout))
            slideUpAnimator.setTarget(view?.findViewById<View>(R.id.qr_gamification_container_constraint_layout))
            playTogether(fadeInAnimator, slideUpAnimator)
        }
    }
    private val exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            val fadeOutAnimator: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.fade_out_animation) as AnimatorSet
            val slideDownAnimator: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.slide_down_animation) as AnimatorSet
            fadeOutAnimator.setTarget(view?.findViewById<View>(R.id.qr_gamification_root_relative_layout))
            slideDownAnimator.setTarget(view?.findViewById<View>(R.id.qr_gamification_container_constraint_layout))
            playTogether(fadeOutAnimator, slideDownAnimator)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog has already built the dialog, so it is sized here to fill the screen with
        // no margins.
        dialog!!.apply {
            window!!.setBackgroundDrawable(ColorDrawable(DEFAULT_INT))
            window!!.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                horizontalMargin = DEFAULT_INT.toFloat()
                verticalMargin = DEFAULT_INT.toFloat()
            }
            setCanceledOnTouchOutside(false)
            show()
        }

        return inflater.inflate(R.layout.popup_gamification_qr, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before the normal dismiss handling so the host screen leaves fullscreen as the
        // dialog goes.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        enterAnimation.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        @Suppress("DEPRECATION")
        enterAnimation.addListener(FullscreenOnStartListener(this))

        @Suppress("DEPRECATION")
        exitAnimation.addListener(DismissOnEndListener(this))

        val darkColor: Int = Color.parseColor(args.eventColors.textColor)

        val primaryColor: Int = Color.parseColor(args.eventColors.primaryColor)

        val cancelButton: MaterialButton =
            view.findViewById(R.id.qr_gamification_cancel_button)
        cancelButton.setOnClickListener(
            ClickDispatcher(this, 11)
        )

        // The user's own code, drawn as a QR image for another attendee's scanner.
        val activity = requireActivity() as MainActivity
        // Taken from the activity's scope, so the view model is shared with the activity. Each new
        // user value redraws the image; a null user or a null code leaves it unchanged, and errors
        // are only printed.
        qrSubscription = ViewModelProviders.of(activity, activity.viewModelFactory)[EventViewModel::class.java]
            ._getLocalCurrentUserUseCase.observeCurrentUser()
            .subscribe({ user ->
                user.value?.qrCode?.let { view.findViewById<ImageView>(R.id.qr_gamification_image_view).setImageBitmap(qrBitmap(it)) }
            }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        // Stops updates that would otherwise reach a destroyed view.
        qrSubscription?.dispose()
        qrSubscription = null
        super.onDestroyView()
    }

    /**
     * Pixels run row by row: index it maps to column it % width and row it / width, so with width
     * 300 index 301 is (1, 1). Set modules become black and the rest white.
     */
    private fun qrBitmap(code: String): Bitmap {
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The running check keeps a repeated close from restarting the exit set. Pausing the enter set
     * keeps it from moving the views while they animate out.
     */
    fun closeDialog() {
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }
        enterAnimation.pause()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides back so the dialog animates out through closeDialog rather than closing at
        // once.
        return object :
            Dialog(context!!, R.style.AppTheme) {

            override fun onBackPressed() {
                closeDialog()
            }
        }
    }
}
