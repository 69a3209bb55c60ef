package dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import analytics.AppAnalytics
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A full-screen dialog for popups: it is injected when attached, logs its [viewTag] as a shown
 * screen, hands touches on its window to [onTouchOutside], and closes through
 * [dismissWithAnimation], also on back.
 */
abstract class BaseDialogFragment(
    private val animationType: DialogAnimationType = DialogAnimationType.FADE
) : DialogFragment() {

    abstract val viewTag: ViewTag

    /**
     * Set when closing starts, so a closing animation runs at most once.
     */
    val isDismissing = AtomicBoolean(false)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen",
            Bundle().apply {
                putString("view_tag", viewTag.value)
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.AppTheme) {
            override fun onBackPressed() {
                this@BaseDialogFragment.dismissWithAnimation()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        view.setOnTouchListener { touched, event -> onTouchOutside(touched, event) }
    }

    override fun onStart() {
        super.onStart()
        if (animationType == DialogAnimationType.FADE) {
            dialog?.window?.decorView?.let { window ->
                ObjectAnimator.ofFloat(window, View.ALPHA, 0F, 1F).setDuration(FADE_DURATION).start()
            }
        }
    }

    /**
     * Sets up the dialog's views and their listeners once its view exists.
     */
    open fun setupListeners() {}

    /**
     * Gets each touch on the dialog's root view; returns true when it consumed the touch.
     */
    open fun onTouchOutside(view: View?, event: MotionEvent): Boolean = false

    /**
     * Fades the window out and then dismisses the dialog; the animation type NONE dismisses at once.
     */
    open fun dismissWithAnimation() {
        if (isDismissing.getAndSet(true)) return
        val window = dialog?.window?.decorView
        if (animationType == DialogAnimationType.NONE || window == null) {
            dismiss()
            return
        }
        ObjectAnimator.ofFloat(window, View.ALPHA, 1F, 0F).apply {
            duration = FADE_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
            start()
        }
    }

    fun closeDialog() = dismissWithAnimation()

    fun close() = dismissWithAnimation()

    companion object {
        private const val FADE_DURATION = 300L
    }
}
