/*
 * Shows a consent screen with two checkboxes and a register button, colored from stored event
 * colors when present, and reacts to sign-up and authorization events. The fragment is injected
 * and logs a screen-display event in onAttach. Once the activity exists, it styles the views,
 * wires clicks and links, and hands the checkbox change streams to SignUpViewModel for validation.
 * Both view models are built lazily from the same injected factory, and their first access also
 * registers observers. Sign-up events turn the register button on or off, authorization state
 * either finishes the activity or moves to email confirmation, and network errors go to showError.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import java.util.Objects
import analytics.AppAnalytics
import app.authorize.SignInState
import app.authorize.AuthorizeViewModel
import browser.BrowserUtils
import colors.ColorResolver
import signup.GdprFragmentArgs
import app.listeners.SwitchClickListener2
import signup.SignUpEvent
import signup.SignUpViewModel
import injection.FragmentInjector
import livedata.observe
import loading.ViewModelHolder
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import spannable.LinkSpan
import spannable.applyLinks
import viewmodel.ViewModelFactory
import javax.inject.Inject
import com.jakewharton.rxbinding3.widget.checkedChanges

class GdprFragment : Fragment() {

    /**
     * Supplies sourceViewTag, which is copied to the authorization view model and passed on to the
     * email confirmation screen.
     */
    val navArgs: GdprFragmentArgs by navArgs()

    /**
     * Set by FragmentInjector.inject in onAttach, so the lazy view models must not be touched
     * before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Parses the stored primary color when there is one, else uses the app resource color.
     * Color.parseColor throws IllegalArgumentException on an unparseable string such as "#12345"
     * (five hex digits). The first access also creates viewModel.
     */
    private val mainColor by lazy {
        viewModel.storageRepository.getEventColors()?.primaryColor?.let { Color.parseColor(it) }
            ?: ColorResolver.getColor(
                requireContext(),
                R.color.APP_MAIN_COLOR
            )
    }

    /**
     * Uses the same fallback as mainColor but reads secondaryColor, and is used only as the
     * register button's text color.
     */
    private val mainTextColor by lazy {
        viewModel.storageRepository.getEventColors()?.secondaryColor?.let { Color.parseColor(it) }
            ?: ColorResolver.getColor(
                requireContext(),
                R.color.APP_MAIN_TEXT_COLOR
            )
    }

    /**
     * Observers are attached inside apply, so they are registered exactly once, on first access.
     * That happens in onActivityCreated at the latest, through mainColor. All three event streams
     * share one handler.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SignUpViewModel::class.java].apply {
            this@GdprFragment.observe(navigationEvents, ::updateFragmentState)
            this@GdprFragment.observe(errorEvents, ::updateFragmentState)
            this@GdprFragment.observe(messageEvents, ::updateFragmentState)
        }
    }

    /**
     * First accessed by the ViewModelHolder line in onActivityCreated, which registers the state
     * and error observers at that point.
     */
    val authorizationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AuthorizeViewModel::class.java].apply {
            this@GdprFragment.observe(state, ::onAuthorizationStateUpdate)
            this@GdprFragment.observe(errorHandler, ::updateNetworkState)
        }
    }

    /**
     * Injection comes first so that viewModelFactory is ready for the lazy view models. The
     * display_screen event carries the screen tag under "view_tag".
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.TermsGdprViewTag, null, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", ViewTag.TermsGdprViewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_gdpr, container, false)

    /**
     * Runs after onCreateView, so requireView() returns the inflated layout throughout this
     * method.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Shows the progress overlay while the authorization view model is loading
        ViewModelHolder(this, AnimatedProgressOverlay(this), authorizationViewModel.loadingHandler)

        requireView().findViewById<MaterialButton>(R.id.gdpr_register_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }
        requireView().findViewById<TextView>(R.id.gdpr_gdpr_read_more).setTextColor(mainColor)
        requireView().findViewById<CheckBox>(R.id.gdpr_terms_checkbox).buttonTintList =
            ColorStateList.valueOf(mainColor)
        requireView().findViewById<CheckBox>(R.id.gdpr_gdpr_checkbox).buttonTintList =
            ColorStateList.valueOf(mainColor)

        with(requireView().findViewById<ImageView>(R.id.gdpr_back_button)) {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        // Each click builds a new SwitchClickListener2 with this fragment and 16, then forwards
        // the clicked view to it.
        requireView().findViewById<MaterialButton>(R.id.gdpr_register_button).setOnClickListener {
            SwitchClickListener2(this@GdprFragment, 16).onClick(it)
        }

        // Colors each substring with mainColor and opens the matching URL on tap. context?.let
        // skips the action if the fragment is no longer attached.
        requireView().findViewById<TextView>(R.id.gdpr_terms_text_view).applyLinks(
            getString(R.string.terms_and_conditions),
            mainColor,
            LinkSpan(getString(R.string.privacy_policy_substring)) { context?.let { BrowserUtils.openUrl(it, getString(R.string.common_privacy_policy_url)) } },
            LinkSpan(getString(R.string.terms_of_service_substring)) { context?.let { BrowserUtils.openUrl(it, getString(R.string.common_terms_of_use_url)) } }
        )

        // The single link starts an email to the same address it highlights.
        requireView().findViewById<TextView>(R.id.gdpr_gdpr_text_view).applyLinks(
            getString(R.string.gdpr_terms),
            mainColor,
            LinkSpan("dpo@organizer.example") { context?.let { BrowserUtils.sendEmail(it, "dpo@organizer.example") } }
        )

        // Opens the detailed GDPR screen within the same navigation graph.
        requireView().findViewById<TextView>(R.id.gdpr_gdpr_read_more).setOnClickListener {
            findNavController().navigate(R.id.gdprGdprFragment)
        }

        authorizationViewModel.viewTag = navArgs.sourceViewTag

        // Checkbox changes without the initial state feed the GDPR validation
        val termsChanges = (
            Objects.requireNonNull(requireView().findViewById<CompoundButton>(R.id.gdpr_terms_checkbox), "view == null")
        ).checkedChanges().skipInitialValue()
        // requireNonNull throws NullPointerException with "view == null" if the layout lacks the
        // checkbox.
        val gdprChanges = (
            Objects.requireNonNull(requireView().findViewById<CompoundButton>(R.id.gdpr_gdpr_checkbox), "view == null")
        ).checkedChanges().skipInitialValue()
        // Both streams are passed together, and the view model decides which SignUpEvent follows
        // from them.
        viewModel.observeGDPRCredentials(termsChanges, gdprChanges)
    }

    /**
     * Idle counts as success: the keyboard is hidden, RESULT_OK is set for the caller and the host
     * activity closes. GdprNotAccepted changes nothing here.
     */
    private fun onAuthorizationStateUpdate(state: SignInState) {
        when (state) {
            is SignInState.Idle -> {
                hideViewKeyboard()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            is SignInState.GdprNotAccepted -> {}
            is SignInState.EmailNotConfirmed -> {
                // popUpTo registerFragment with inclusive true removes the register screen and
                // everything above it. Pressing back from email confirmation therefore skips both
                // screens. The email comes from the state.
                findNavController().navigate(
                    GdprFragmentDirections.actionGdprFragmentToEmailConfirmationFragment(navArgs.sourceViewTag, state.email),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.registerFragment, true)
                        .build()
                )
            }
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        showError(state)
    }

    /**
     * ShowTerms and SubmitForm disable the register button, and ShowError enables it again so the
     * user can retry. Any other event leaves the button as it is.
     */
    private fun updateFragmentState(state: SignUpEvent) {
        when (state) {
            is SignUpEvent.ShowTerms -> disableRegisterButton()
            is SignUpEvent.SubmitForm -> disableRegisterButton()
            is SignUpEvent.ShowError -> requireView().findViewById<MaterialButton>(R.id.gdpr_register_button).isEnabled = true
            else -> Unit
        }
    }

    /**
     * Looks the button up again on each call, so it needs the view to exist when an event arrives.
     */
    private fun disableRegisterButton() {
        requireView().findViewById<MaterialButton>(R.id.gdpr_register_button).isEnabled = false
    }
}
