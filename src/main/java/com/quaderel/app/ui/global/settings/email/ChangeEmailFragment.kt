/*
 * Lets the user change their account email by entering a new address and a password, with both
 * fields checked live and the request sent through LoginViewModel. The first tap on the button, or
 * the keyboard's done action, starts feeding debounced text from both fields into the view model.
 * The view model's validity LiveData then set the field errors, and the first non-null combined
 * result submits on its own if it is valid. Later taps send the change directly. Success greys out
 * and disables the button, and colours come from the activity-scoped EventViewModel when it has
 * them.
 */
package com.quaderel.app.ui.global.settings.email

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.widget.textChanges
import app.network.ScreenState
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.edittext.MaterialEmailEditText
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.dashboard.event.EventViewModel
import injection.FragmentInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import livedata.observe
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import app.login.LoginEvent
import app.login.LoginViewModel

class ChangeEmailFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach; both lazy view models read it, so neither may be
     * touched before the fragment is attached.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val _loadingScreen by lazy { AnimatedProgressOverlay(this) }

    /**
     * The observers are registered the first time this property is read, which here is the
     * ViewModelHolder call in onActivityCreated, so no LiveData update is handled before then.
     */
    private val _changeEmailViewModel: LoginViewModel by lazy {
        val viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(LoginViewModel::class.java)

        observe(viewModel.events, ::updateChangeEmailFragmentState)
        observe(viewModel.emailErrorEvents, ::updateNetworkState)
        observe(viewModel.emailValid, ::onEmailValidationUpdate)
        observe(viewModel.passwordValid, ::onPasswordValidationUpdate)
        observe(viewModel.credentialsValid, ::onFieldsValidatedUpdate)

        viewModel
    }

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity;
     * activity!! throws if this is first read while detached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders
            .of(activity!!, viewModelFactory)
            .get(EventViewModel::class.java)
    }

    /**
     * False until the first submit call; once true, submitChangeEmail sends the request instead of
     * starting validation.
     */
    private var submitRequested: Boolean = false
    /**
     * Cleared by the first non-null combined validity result, so only that one result can submit
     * without a user action.
     */
    private var autoSubmitPending: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_email, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val coordinatorLayout = view!!.findViewById<View>(
            R.id.change_email_root_coordinator_layout
        )
        applyWindowInsetsListener(coordinatorLayout)

        ViewModelHolder(this, _loadingScreen, _changeEmailViewModel.passwordErrorEvents)

        // With no event colours the layout's default styling stays; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        _mainViewModel.getEventColors()?.let {
            val primaryColor = Color.parseColor(it.primaryColor)
            val textColor = Color.parseColor(it.textColor)

            view!!.findViewById<MaterialEditText>(
                R.id.change_email_password_edit_text
            ).setPrimaryColor(primaryColor)

            view!!.findViewById<MaterialEmailEditText>(
                R.id.change_email_email_edit_text
            ).setPrimaryColor(primaryColor)

            view!!.findViewById<MaterialButton>(R.id.change_email_button).apply {
                backgroundTintList = ColorStateList.valueOf(primaryColor)
                setTextColor(textColor)
            }
        }

        view!!.findViewById<MaterialButton>(R.id.change_email_button)
            .setOnClickListener { submitChangeEmail() }

        view!!.findViewById<MaterialEmailEditText>(R.id.change_email_email_edit_text)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // With the button disabled, as after a successful change, the done action is
                    // still consumed but sends nothing.
                    if (!view!!.findViewById<MaterialButton>(R.id.change_email_button).isEnabled) return@setOnEditorActionListener true
                    submitChangeEmail()
                    true
                } else {
                    false
                }
            }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is ready before any later
        // callback reads the lazy view models.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.ChangeEmailViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)

        // Logs a display_screen event tagged with this screen's view tag each time the fragment
        // attaches.
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()
        hideViewKeyboard()
    }

    private fun updateChangeEmailFragmentState(uiModel: LoginEvent) {
        when (uiModel) {
            is LoginEvent.Proceed -> {
                val message = resources.getString(
                    R.string.change_email_success_message
                )

                showSnackbarWithDefaults(
                    message, R.color.snackbar_green_background_color
                )

                // The done-key path checks isEnabled, so after success neither the button nor the
                // keyboard sends the change again.
                view!!.findViewById<MaterialButton>(R.id.change_email_button).apply {
                    isEnabled = false

                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.disabled_button_color
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        when (networkUIModel) {
            is ScreenState.NotAuthenticated -> {
                // Pushing false into credentialsValid also reaches onFieldsValidatedUpdate, so the
                // form reads as invalid there too.
                _changeEmailViewModel.credentialsValid.value = false

                view!!.findViewById<MaterialEditText>(
                    R.id.change_email_password_edit_text
                ).error = getString(R.string.error_password)

                val message = resources.getString(R.string.error_not_authenticated)
                showSnackbarWithDefaults(
                    message, R.color.snackbar_red_background_color
                )
            }

            else -> showError(networkUIModel)
        }
    }

    private fun onEmailValidationUpdate(isValid: Boolean?) {
        // Null means no result yet and leaves the current error untouched; true clears it, false
        // shows the invalid-email message.
        if (isValid == null) return

        if (isValid) {
            view!!.findViewById<MaterialEmailEditText>(
                R.id.change_email_email_edit_text
            ).error = null
        } else {
            view!!.findViewById<MaterialEmailEditText>(
                R.id.change_email_email_edit_text
            ).error = getString(R.string.error_email)
        }
    }

    private fun onPasswordValidationUpdate(isValid: Boolean?) {
        if (isValid == null) return

        if (isValid) {
            view!!.findViewById<MaterialEditText>(
                R.id.change_email_password_edit_text
            ).error = null
        } else {
            view!!.findViewById<MaterialEditText>(
                R.id.change_email_password_edit_text
            ).error = getString(R.string.invalid_password)
        }
    }

    private fun onFieldsValidatedUpdate(isValid: Boolean?) {
        if (isValid == null) return

        // Example: the user types both fields, then taps; about 300 ms later validation yields
        // true while autoSubmitPending is still true, so submitChangeEmail runs again and, with
        // submitRequested set, sends the request. If that first result is false, the flag is only
        // cleared and the user must tap again.
        if (isValid && autoSubmitPending) submitChangeEmail()
        autoSubmitPending = false
    }

    // The first call starts validating both fields; later calls send the change request.
    fun submitChangeEmail() {

        if (submitRequested) {
            hideViewKeyboard()

            val newEmail = view!!.findViewById<MaterialEmailEditText>(
                R.id.change_email_email_edit_text
            ).text.toString()

            val password = view!!.findViewById<MaterialEditText>(
                R.id.change_email_password_edit_text
            ).text.toString()

            // Reads the fields' current text, not the debounced values, so the request carries
            // what is on screen at this moment.
            _changeEmailViewModel.change(newEmail, password)
        } else {
            submitRequested = true

            // textChanges emits the current text on subscription and on every edit; debounce
            // passes a value only after 300 ms with no newer one, so quickly typing a, ab, abc
            // yields just abc.
            val password = view!!.findViewById<TextView>(R.id.change_email_password_edit_text)
                .textChanges()
                .debounce(300, TimeUnit.MILLISECONDS).map { it.toString() }

            val email = view!!.findViewById<TextView>(R.id.change_email_email_edit_text)
                .textChanges()
                .debounce(300, TimeUnit.MILLISECONDS).map { it.toString() }

            _changeEmailViewModel.observeCredentials(password, email)
        }
    }

    companion object {
        const val requestCode = 0
        const val DEFAULT_VALUE = 0
    }
}
