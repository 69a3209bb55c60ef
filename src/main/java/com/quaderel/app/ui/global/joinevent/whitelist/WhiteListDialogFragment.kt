/*
 * Shows a dialog that sends a request to join an event's white list and reflects the request's
 * progress. The view model is created lazily, and its creation also registers observers for three
 * values: requestSent, networkState and networkStateUpdates. Both network streams go through
 * onNetworkStatusUpdate, which toggles the progress bar and the send button, or opens an alert for
 * each error state. When requestSent fires, the dialog closes and then runs the caller's callback.
 * A tap outside the container, or a call to dismissWithAnimation, fades the window out over 500 ms
 * before it is dismissed. An atomic flag makes sure this fade starts only once.
 */
package com.quaderel.app.ui.global.joinevent.whitelist

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R

import dialogs.BaseDialogFragment

import viewmodel.ViewModelFactory

import javax.inject.Inject

import app.listeners.ClickDispatcher
import app.listeners.DispatchingClickListener

import livedata.observe

import whitelist.WhiteListViewModel

import views.hide
import views.show

class WhiteListDialogFragment(
    private val index: Int,
    private val onRequestSent: () -> Unit
) : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun onNetworkStatusUpdate(fragment: WhiteListDialogFragment, networkState: ScreenState) {
            fragment.apply {
                when (networkState) {
                    is ScreenState.HideLoading -> {
                        // HideLoading undoes the Loading branch: it hides the bar, restores the
                        // button label and enables the button again.
                        val progressBar: View =
                            requireView().findViewById(R.id.popup_white_list_progress_bar)
                        progressBar.hide()
                        val sendRequestButton: MaterialButton =
                            requireView().findViewById(R.id.popup_white_list_send_request_button)
                        sendRequestButton.text = getString(R.string.white_list_send_request)
                        sendRequestButton.isEnabled = true
                    }
                    is ScreenState.Loading -> {
                        // Loading empties and disables the send button, so the request cannot be
                        // sent twice while the bar is showing.
                        val progressBar: View =
                            requireView().findViewById(R.id.popup_white_list_progress_bar)
                        progressBar.show()
                        val sendRequestButton: MaterialButton =
                            requireView().findViewById(R.id.popup_white_list_send_request_button)
                        sendRequestButton.text = ""
                        sendRequestButton.isEnabled = false
                    }
                    is ScreenState.ErrorMessage ->
                        fragment.showErrorDialog(networkState.message)
                    is ScreenState.NoInternet -> {
                        val message = getString(R.string.connection_offline_text)
                        fragment.showErrorDialog(message)
                    }
                    is ScreenState.ServerUnavailable -> {
                        val message = getString(R.string.error_server_unavailable)
                        fragment.showErrorDialog(message)
                    }
                    is ScreenState.NotAuthorized ->
                        fragment.showErrorDialog(networkState.message)
                    is ScreenState.NotAuthenticated ->
                        fragment.showErrorDialog(networkState.message)
                }
            }
        }

    }

    /**
     * The constructor the framework calls when it recreates the dialog after a rotation or a restore.
     * The event and callback given at first are gone then, so the recreated dialog closes at once.
     */
    constructor() : this(0, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means the dialog is being recreated without its original
        // index and callback, so it closes straight away.
        if (savedInstanceState != null) dismiss()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewTag: ViewTag = ViewTag.WhiteListPopupViewTag

    /**
     * The observers are registered only when this property is first read, so no network or request
     * updates reach the dialog before that.
     */
    private val whiteListViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[WhiteListViewModel::class.java].apply {
            // dismiss runs before the callback, so the callback runs after the dialog has been
            // asked to close.
            this@WhiteListDialogFragment.observe(requestSent) {
                dismiss()
                onRequestSent.invoke()
            }
            this@WhiteListDialogFragment.observe(networkState) {
                onNetworkStatusUpdate(this@WhiteListDialogFragment, it)
            }
            this@WhiteListDialogFragment.observe(networkStateUpdates) {
                onNetworkStatusUpdate(this@WhiteListDialogFragment, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_white_list, container, false)
    }

    /**
     * The numeric codes 15 and 19 select the action that each dispatcher performs for this
     * fragment.
     */
    override fun setupListeners() {
        val sendRequestButton: MaterialButton =
            requireView().findViewById(R.id.popup_white_list_send_request_button)
        sendRequestButton.setOnClickListener(
            ClickDispatcher(
                this,
                15
            )
        )
        val cancelButton: MaterialButton =
            requireView().findViewById(R.id.popup_white_list_cancel_button)
        cancelButton.setOnClickListener(
            DispatchingClickListener(
                this,
                19
            )
        )
    }

    /**
     * The raw coordinates are screen positions, which matches the global visible rect. For
     * example, a tap at rawX 10 against a container whose left edge is 40 lies outside it, so the
     * dialog fades out and the event is consumed. A tap inside returns false and is left unhandled
     * here.
     */
    override fun onTouchOutside(view: View?, event: MotionEvent): Boolean {
        val dialogBounds = Rect()
        val container: ConstraintLayout =
            requireView().findViewById(R.id.popup_white_list_container_constraint_layout)
        container.getGlobalVisibleRect(dialogBounds)
        return if (!dialogBounds.contains(
                event.rawX.toInt(),
                event.rawY.toInt()
            )
        ) {
            dismissWithAnimation()
            true
        } else false
    }

    override fun dismissWithAnimation() {
        // getAndSet flips the flag and returns its old value in one step, so only the first caller
        // starts the fade. Later calls return without doing anything.
        if (!isDismissing.getAndSet(true)) {
            // The animation fades the window's decor view from alpha 1 to 0. The window requires
            // both the dialog and its window to be non-null, and throws otherwise.
            ObjectAnimator.ofPropertyValuesHolder(
                dialog!!.window!!.decorView,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F)
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}

                    // Only the end of the animation dismisses the dialog; a cancelled fade leaves
                    // it open with the flag still set.
                    override fun onAnimationEnd(animator: Animator) {
                        dismiss()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}
                })
                duration = 500
                start()
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // This throws if the fragment is no longer attached to a context.
        val builder = AlertDialog.Builder(context!!)
        with(builder) {
            setMessage(message)
            setPositiveButton(R.string.ok) { _, _ -> }
            // Setting this to false means the alert cannot be closed with back or an outside tap,
            // only with its OK button, which does nothing else.
            setCancelable(false)
        }
        val dialog = builder.create()
        dialog.show()
    }

    /** The event the request asks to join ([index]); the send button (ClickDispatcher case 15) reads it. */
    @JvmField
    val eventId: Int = index

    /** The view model behind the send button (ClickDispatcher case 15). */
    @JvmField
    val viewModelLazy: Lazy<WhiteListViewModel> = lazy { whiteListViewModel }
}
