/*
 * Shows the email confirmation screen, where the user can resend the confirmation email to the
 * address passed in the navigation arguments, close the screen, or go to login. Injection runs in
 * onAttach, before anything reads viewModelFactory. The view model is built lazily on first
 * access, which happens in onViewCreated, and that first access also hooks uiState, resendState
 * and networkState to the two update methods. A ResendSuccess model shows a success text and greys
 * out the resend button, and every network state is passed to showError.
 */
package com.quaderel.app.ui.global.authorize.confirmation

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.extension.showError
import com.quaderel.sephora.R
import confirmation.EmailConfirmationFragmentArgs as EmailConfirmationArgs
import confirmation.EmailConfirmationUIModel
import confirmation.EmailConfirmationViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.LiveDataObserver
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import loading.ViewModelHolder
import viewmodel.ViewModelFactory
import views.ViewVisibility

class EmailConfirmationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The email argument is sent again with each resend click.
     */
    val args: EmailConfirmationArgs by navArgs()

    /**
     * Lazy, so it is first read in onViewCreated, after injection. It parses the event's primary
     * color string with Color.parseColor, which accepts forms like #RRGGBB, and falls back to the
     * app main color when there are no event colors or no primary color.
     */
    private val mainColor by lazy {
        viewModel.eventColorsSource.getEventColors()?.primaryColor?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
    }

    /**
     * Same fallback rule as mainColor, using the event's secondary color for button text.
     */
    private val mainTextColor by lazy {
        viewModel.eventColorsSource.getEventColors()?.secondaryColor?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)
    }

    /**
     * The factory must already be injected when this is first read, and onAttach does that. The
     * observers are attached only once, when the view model is first created, and uiState and
     * resendState both feed the same handler.
     */
    val viewModel: EmailConfirmationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[EmailConfirmationViewModel::class.java].apply {
            LiveDataObserver.observe(this@EmailConfirmationFragment, uiState, ::updateFragmentState)
            LiveDataObserver.observe(this@EmailConfirmationFragment, resendState, ::updateFragmentState)
            LiveDataObserver.observe(this@EmailConfirmationFragment, networkState, ::updateNetworkState)
        }
    }

    /**
     * Only ResendSuccess changes the view, and any other model is ignored. The grey tint replaces
     * the mainColor tint set in onViewCreated, and disabling the button stops further resends
     * while this view exists.
     */
    private fun updateFragmentState(uiModel: EmailConfirmationUIModel) {
        if (uiModel == EmailConfirmationUIModel.ResendSuccess) {
            with(view!!.findViewById<View>(R.id.resend_email_resend_success_text_view)) {
                ViewVisibility.show(this)
            }
            view!!.findViewById<MaterialButton>(R.id.resend_email_resend_button).apply {
                isEnabled = false
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.disabled_button_color)
                )
            }
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        showError(state)
    }

    override fun onAttach(context: Context) {
        // Injection comes before the view model is first read, since that read needs
        // viewModelFactory.
        FragmentInjector.inject(this@EmailConfirmationFragment)
        ScreenOnTimeTimer(ViewTag.EmailConfirmationViewTag, null, null).start(this@EmailConfirmationFragment)
        // Report the displayed screen to analytics
        val bundle = Bundle()
        // The analytics event names the screen by the same view tag that the timer uses.
        bundle.putString("view_tag", ViewTag.EmailConfirmationViewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_email_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewModel.progressState here creates the view model lazily, and with it
        // registers the three observers.
        ViewModelHolder(this@EmailConfirmationFragment, AnimatedProgressOverlay(this@EmailConfirmationFragment), viewModel.progressState)

        // Both buttons take the event colors, or the app defaults.
        with(requireView().findViewById<MaterialButton>(R.id.resend_email_resend_button)) {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }


        with(requireView().findViewById<MaterialButton>(R.id.resend_email_login_button)) {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }

        with(requireView().findViewById<ImageView>(R.id.resend_email_close_button)) {
            setOnClickListener {
                // Closing goes back up the navigation stack without sending anything.
                findNavController().navigateUp()
            }
        }

        with(requireView().findViewById<MaterialButton>(R.id.resend_email_resend_button)) {
            setOnClickListener {
                // Any success shows up through updateFragmentState rather than in this listener.
                viewModel.onResendButtonClick(args.email)
            }
        }

        with(requireView().findViewById<MaterialButton>(R.id.resend_email_login_button)) {
            setOnClickListener {
                with(findNavController()) {
                    // The login button moves forward to the login destination, unlike the close
                    // button.
                    navigate(EmailConfirmationFragmentDirections.actionNavigateToLogin())
                }
            }
        }
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
