/*
 * Drives the forgot-password screen: it tints the toolbar, input and buttons with the event's
 * colors, validates the typed email through the view model and sends a reset request. On first
 * access the lazy view model subscribes this fragment to its result, validation and network live
 * data, so state changes come back through updateFragmentState or updateNetworkState. Validation
 * starts only on the first send request, which starts a debounced text stream and marks a send as
 * pending. The next Valid result then performs that send, while Invalid cancels it.
 */
package com.quaderel.app.ui.global.authorize.forgot

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import app.network.ScreenState
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_forgot_password.*
import livedata.observe
import overlay.AnimatedProgressOverlay
import loading.ViewModelHolder
import viewmodel.ViewModelFactory
import app.ui.listeners2.EditorActionListener

class ForgotPasswordFragment : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  // True once the email input is being validated
  private var isObservingEmail: Boolean = false
  /**
   * Parses the event's primary color when the repository has one, else uses the app resource. It
   * is evaluated on first use, which needs an attached context and also creates the lazy view
   * model.
   */
  private val mainColor by lazy { viewModel.colorsRepository.getEventColors()?.primaryColor?.let { color -> Color.parseColor(color) } ?: ContextCompat.getColor(context!!, R.color.APP_MAIN_COLOR) }
  private val mainTextColor by lazy { viewModel.colorsRepository.getEventColors()?.secondaryColor?.let { color -> Color.parseColor(color) } ?: ContextCompat.getColor(context!!, R.color.APP_MAIN_TEXT_COLOR) }
  // Set by the first send request; the email is sent once it is reported valid
  private val pendingSend = AtomicBoolean(false)


  private val viewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel::class.java).apply {
      observe(forgotPasswordLiveData) { updateFragmentState(it) }
      observe(emailValidationLiveData) { updateFragmentState(it) }
      observe(networkLiveData) { updateNetworkState(it) }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This is the first read of viewModel, so its observers are registered here, after the view
    // exists.
    ViewModelHolder(this, AnimatedProgressOverlay(this), viewModel.loadingLiveData)
    activity?.window?.statusBarColor = mainColor
    forgot_password_toolbar.let {
      it.backgroundTintList = ColorStateList.valueOf(mainColor)
      it.setTextColor(mainTextColor)
    }
    forgot_password_email_edit_text.setPrimaryColor(mainColor)
    forgot_password_exit_button.backgroundTintList = ColorStateList.valueOf(mainTextColor)
    forgot_password_send_button.let {
      // Enabled from the start so the first press can begin validation before any result arrives.
      it.isEnabled = true
      it.backgroundTintList = ColorStateList.valueOf(mainColor)
      it.setTextColor(mainTextColor)
    }
    forgot_password_send_button.setOnClickListener { submitEmail() }
    forgot_password_exit_button.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
    // EditorActionListener has no forgot-password case: the keyboard's done action sends here.
    forgot_password_email_edit_text.setOnEditorActionListener { _, actionId, _ ->
      (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submitEmail() }
    }
  }

  override fun onAttach(context: Context) {
    // Fills viewModelFactory, which the lazy view model needs, so it must run before anything
    // reads viewModel.
    AndroidSupportInjection.inject(this)
    val viewTag = ViewTag.ForgotPasswordViewTag
    ScreenOnTimeTimer(viewTag, null, null).start(this)
    val bundle = Bundle()
    bundle.putString("view_tag", viewTag.value)
    // Logs a display_screen event carrying the screen's view tag on every attach.
    AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
    super.onAttach(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_forgot_password, container, false)
  }

  override fun onPause() {
    super.onPause()
    hideViewKeyboard()
  }

  private fun updateFragmentState(forgotPasswordUIModel: ForgotPasswordUIModel) {
    when (forgotPasswordUIModel) {
      is ForgotPasswordUIModel.Valid -> {
        forgot_password_email_edit_text.error = null
        forgot_password_send_button.let {
          it.isEnabled = true
          it.backgroundTintList = ColorStateList.valueOf(mainColor)
          it.setTextColor(mainTextColor)
        }

        // getAndSet clears the flag while reading it, so only the first Valid after a press sends.
        // Later Valid results from further typing only re-enable the button.
        if (pendingSend.getAndSet(false)) submitEmail()
      }

      is ForgotPasswordUIModel.Invalid -> {
        // Dropping the pending send stops a later Valid result from sending text the user never
        // confirmed.
        pendingSend.set(false)
        forgot_password_email_edit_text.error = getString(R.string.error_email)
        forgot_password_send_button.let {
          it.isEnabled = false
          it.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it.context, R.color.disabled_button_color))
          it.setTextColor(ContextCompat.getColor(it.context, R.color.white_100))
        }
      }

      is ForgotPasswordUIModel.Success -> {
        hideViewKeyboard()
        // The snackbar is anchored to the activity's coordinator layout, so it can still show
        // after navigateUp below removes this fragment.
        showSnackbar(getString(R.string.password_reminder_success), R.color.snackbar_green_background_color, activity!!.findViewById<CoordinatorLayout>(R.id.authorize_root_coordinator_layout))
        NavHostFragment.findNavController(this).navigateUp()
      }
    }
  }

  fun submitEmail() {
    if (isObservingEmail) {
      // Sends only when the last validation result left the button enabled.
      if (forgot_password_send_button.isEnabled) {
        viewModel.submitEmail(forgot_password_email_edit_text.text.toString())
      }
    } else {
      isObservingEmail = true
      pendingSend.set(true)
      viewModel.observeEmail(
        forgot_password_email_edit_text.textChanges().debounce(300, TimeUnit.MILLISECONDS).map { it.toString() }
      )
    }
  }

  private fun updateNetworkState(networkUIModel: ScreenState) {
    // Every network state is passed to showError unchanged.
    showError(networkUIModel)
  }

  companion object {
    const val stability = 0
  }
}
