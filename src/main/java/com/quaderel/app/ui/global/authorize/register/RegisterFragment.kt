/*
 * Runs the sign-up screen: a five-field form plus Facebook and LinkedIn sign-in. The first Next
 * tap feeds debounced text from every field into RegisterViewModel. Its RegisterUIModel results
 * come back through LiveData and set field errors, the button's enabled state and the
 * firstStepCompleted and pendingSubmit flags. A FormValid result that follows a pending tap
 * re-enters proceedRegistration, which passes the entered name, email and password on to the GDPR
 * screen. Social sign-in outcomes arrive as AuthorizeViewModel states, which finish the host
 * activity, open GDPR or open email confirmation. Injection in onAttach must happen before either
 * lazy view model is first read.
 */
package com.quaderel.app.ui.global.authorize.register

import analytics.AppAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.widget.textChanges
import app.network.ScreenState
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.authorize.SignInState
import app.authorize.AuthorizeViewModel
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragmentDirections
import com.quaderel.app.ui.widget.edittext.EditTextOnBackEvent
import com.quaderel.app.ui.widget.edittext.MaterialEmailEditText
import com.quaderel.sephora.BuildConfig
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import livedata.observe
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import spannable.LinkSpan as ClickableSpanHelper
import spannable.applyLinks as setClickableSpans
import viewmodel.ViewModelFactory
import views.show
import app.ui.listeners3.RegisterEditorActionListener
import app.ui.clicks.ClickRouter

/**
 * Lifecycle order matters: onAttach injects viewModelFactory, onCreate registers the Facebook
 * callback, and onActivityCreated first reads the lazy view models and builds all listeners.
 */
class RegisterFragment : Fragment() {

    companion object {
        /**
         * Request code that onActivityResult matches before it reads the LinkedIn token extra.
         */
        private const val LINKEDIN_REQUEST_CODE = 6742
        /**
         * Intent extra key under which the LinkedIn result string is read.
         */
        private const val LINKEDIN_REQUEST_RESULT = "linked_in_result"
        /**
         * Milliseconds a field must stay unchanged before its text reaches validation, so typing
         * "anna" quickly yields one emission instead of four.
         */
        private const val DEBOUNCE_INTERVAL = 300L
        const val stability = 0
        const val defaultValue = 0
        const val CLASS_INIT = 0
    }

    private val navArgs by navArgs<RegisterFragmentArgs>()
    /**
     * Alias for the navigation arguments; viewTag and eventId are read through it.
     */
    private val args get() = navArgs
    /**
     * Lives on the fragment instance, not the view, so it keeps its value when the view is rebuilt
     * and the fragment is reused. Each Invalid state puts it back to false.
     */
    private var firstStepCompleted = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read once on first use, so a later change to eventColors doesn't recolor the screen.
     * Color.parseColor throws IllegalArgumentException on an unrecognised string; a null value
     * falls back to the app resource color.
     */
    private val mainColor by lazy {
        val color = registerViewModel.eventColors.value?.primaryColor?.let { Color.parseColor(it) }
        color ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
    }

    /**
     * Same resolution as mainColor but from secondaryColor, used for the Next button's text.
     */
    private val mainTextColor by lazy {
        val color = registerViewModel.eventColors.value?.secondaryColor?.let { Color.parseColor(it) }
        color ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)
    }

    /**
     * Receives the Facebook login result; it only works because onActivityResult forwards every
     * result to it.
     */
    private val facebookCallbackManager by lazy {
        CallbackManagerImpl()
    }

    // Set when the next button should submit as soon as the form becomes valid
    private val pendingSubmit = AtomicBoolean(false)

    /**
     * Scoped to this fragment through the injected factory. All observers are attached inside the
     * lazy block, so they are registered exactly once, on first read. Every per-field and
     * form-level LiveData ends in updateFragmentState; network state goes to updateNetworkState.
     */
    private val registerViewModel: RegisterViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[RegisterViewModel::class.java]
            .apply {
                observe(firstNameLiveData, ::updateFragmentState)
                observe(lastNameLiveData, ::updateFragmentState)
                observe(emailLiveData, ::updateFragmentState)
                observe(passwordLiveData, ::updateFragmentState)
                observe(repeatPasswordLiveData, ::updateFragmentState)
                observe(formLiveData, ::updateFragmentState)
                observe(registrationLiveData, ::updateFragmentState)
                observe(networkStateLiveData, ::updateNetworkState)
            }
    }

    /**
     * In this file it is first read when onActivityCreated assigns viewTag, so its sign-in state
     * observer is attached at that point.
     */
    val authorizationViewModel: AuthorizeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AuthorizeViewModel::class.java]
            .apply {
                observe(authorizationStateLiveData, ::onAuthorizationStateUpdate)
                observe(networkStateLiveData, ::updateNetworkState)
            }
    }

    override fun onAttach(context: Context) {
        // Must run before super.onAttach and before any lazy view model is touched, because both
        // view models need viewModelFactory.
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.RegistrationViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        // Logs a "display_screen" event whose single parameter "view_tag" is the registration
        // tag's value.
        AppAnalytics._firebaseAnalytics.logEvent(
            "display_screen",
            Bundle().apply { putString("view_tag", viewTag.value) }
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs the Facebook LoginManager with this screen's callback manager; results reach
        // FacebookLoginCallback only through onActivityResult.
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            FacebookLoginCallback(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_register, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.background)

        // This is the first read of registerViewModel in this method, so its lazy block runs here
        // and attaches every observer before any listener exists.
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            registerViewModel.networkErrorLiveData
        )

        with(requireView()) {
            findViewById<MaterialButton>(R.id.register_next_button).run {
                backgroundTintList = ColorStateList.valueOf(mainColor)
                setTextColor(mainTextColor)
            }

            findViewById<EditTextOnBackEvent>(R.id.register_first_name_edit_text)
                .setPrimaryColor(mainColor)
            findViewById<MaterialEditText>(R.id.register_last_name_edit_text)
                .setPrimaryColor(mainColor)
            findViewById<MaterialEmailEditText>(R.id.register_email_edit_text)
                .setPrimaryColor(mainColor)
            findViewById<MaterialEditText>(R.id.register_password_edit_text)
                .setPrimaryColor(mainColor)

            findViewById<MaterialEditText>(R.id.register_first_name_edit_text)
                .setEditTextIcon(R.drawable.icon_profile, mainColor)
            findViewById<MaterialEditText>(R.id.register_last_name_edit_text)
                .setEditTextIcon(R.drawable.icon_profile, mainColor)
            findViewById<MaterialEditText>(R.id.register_email_edit_text)
                .setEditTextIcon(R.drawable.icon_envelope, mainColor)
            findViewById<MaterialEditText>(R.id.register_password_edit_text)
                .setEditTextIcon(R.drawable.icon_password, mainColor)
            findViewById<MaterialEditText>(R.id.register_repeat_password_edit_text)
                .setEditTextIcon(R.drawable.icon_password, mainColor)

            // Finishes the host activity without setting a result, unlike finishWithResult.
            findViewById<ImageView>(R.id.register_exit_button).setOnClickListener {
                hideViewKeyboard()
                activity?.finish()
            }

            findViewById<MaterialButton>(R.id.register_next_button).setOnClickListener {
                proceedRegistration()
            }

            findViewById<TextView>(R.id.register_login_description_text_view).apply {
                val alreadyHaveText = getString(R.string.already_have_an_account)
                val alreadyHaveLoginText = getString(R.string.already_have_an_account_substring)
                // Pops back to and including an existing loginFragment entry before navigating, so
                // the login screen does not stack twice. event_id -1 is the same "no event" value
                // proceedRegistration maps to null.
                val action = {
                    hideViewKeyboard()
                    val options = NavOptions.Builder().apply {
                        setPopUpTo(R.id.loginFragment, true)
                    }.build()
                    findNavController().navigate(
                        R.id.action_registerFragment_to_loginFragment,
                        bundleOf(
                            "source_view_tag" to args.viewTag,
                            "event_id" to -1
                        ),
                        options
                    )
                }
                // Only the substring already_have_an_account_substring inside the full sentence
                // becomes clickable, drawn in mainColor.
                setClickableSpans(
                    alreadyHaveText,
                    mainColor,
                    ClickableSpanHelper(alreadyHaveLoginText, action)
                )
            }

            findViewById<ImageView>(R.id.register_with_facebook_image_view).setOnClickListener {
                onFacebookClicked()
            }

            findViewById<ImageView>(R.id.register_with_linkedin_image_view).setOnClickListener {
                onLinkedInClicked()
            }

            findViewById<MaterialEditText>(R.id.register_password_edit_text)
                .setOnEditorActionListener(
                    RegisterEditorActionListener(this@RegisterFragment)
                )

            findViewById<ImageView>(R.id.register_show_password_button).setOnClickListener {
                findViewById<MaterialEditText>(R.id.register_password_edit_text).apply {
                    inputType = if (inputType == TYPE_TEXT_VARIATION_PASSWORD) {
                        TYPE_CLASS_TEXT
                    } else {
                        TYPE_TEXT_VARIATION_PASSWORD
                    }
                }
            }

            // The toggle the app joins (ClickRouter case 21): it swaps the transformation, so the first tap shows.
            findViewById<ImageView>(R.id.register_show_password_button).setOnClickListener(ClickRouter(this@RegisterFragment, 21))

            // The Facebook, LinkedIn and label views are shown only when this build flag is true;
            // otherwise they keep the visibility the layout gives them.
            if (BuildConfig.SOCIAL_LOGIN) {
                findViewById<View>(R.id.register_with_facebook_image_view).show()
                findViewById<View>(R.id.register_with_linkedin_image_view).show()
                findViewById<View>(R.id.register_with_text_view).show()
            }

            // First access of authorizationViewModel here, which creates it and attaches its
            // observers before the tag is stored.
            authorizationViewModel.viewTag = args.viewTag

            // When the view is rebuilt after the first step, the text streams of the new views
            // have to be wired into the view model again.
            if (firstStepCompleted) {
                observeFirstStep()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful LinkedIn result carries a token; a missing extra means nothing is sent
        // to the view model.
        if (requestCode == LINKEDIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data!!.getStringExtra(LINKEDIN_REQUEST_RESULT)?.let {
                authorizationViewModel.loginWithLinkedIn(it, null)
            }
        }
        // Runs for every result, including LinkedIn ones, so the Facebook callback manager always
        // sees its own request.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun onFacebookClicked() {
        LoginManager.getInstance().run {
            // Logging out first drops any existing Facebook session, so the login flow asks again
            // with the "email" read permission.
            logOut()
            logInWithReadPermissions(this@RegisterFragment, listOf("email"))
        }
    }

    private fun onLinkedInClicked() {
        // The LinkedIn client ID comes from the build configuration.
        navigate(
            RegisterFragmentDirections.actionRegisterFragmentToLinkedIn(
                clientId = BuildConfig.LINKED_ID
            )
        )
    }

    /**
     * Idle means sign-in is done: the activity ends with RESULT_OK. GdprNotAccepted goes to the
     * same GDPR route as the form. EmailNotConfirmed opens email confirmation with the returned
     * email.
     */
    private fun onAuthorizationStateUpdate(state: SignInState) {
        when (state) {
            is SignInState.Idle -> finishWithResult(Activity.RESULT_OK)
            is SignInState.GdprNotAccepted -> navigateToGdpr(state.gdprSourceType)
            is SignInState.EmailNotConfirmed -> findNavController().navigate(GdprFragmentDirections.actionGdprFragmentToEmailConfirmationFragment(args.viewTag, state.email))
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        // Both view models send their network state here.
        showError(state)
    }

    /**
     * A field's Valid state only clears that field's error; the Next button is enabled solely by
     * FormValid. Any field's Invalid state disables it at once.
     */
    private fun updateFragmentState(state: RegisterUIModel) {
        with(requireView()) {
            when (state) {
                is RegisterUIModel.FirstNameValid ->
                    findViewById<EditTextOnBackEvent>(R.id.register_first_name_edit_text).error = null
                is RegisterUIModel.FirstNameInvalid -> {
                    // Clearing the flag makes the next Next tap start validation again instead of
                    // submitting.
                    firstStepCompleted = false
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    findViewById<EditTextOnBackEvent>(R.id.register_first_name_edit_text).error =
                        getString(R.string.error_first_name)
                }
                is RegisterUIModel.LastNameValid ->
                    findViewById<MaterialEditText>(R.id.register_last_name_edit_text).error = null
                is RegisterUIModel.LastNameInvalid -> {
                    firstStepCompleted = false
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    findViewById<MaterialEditText>(R.id.register_last_name_edit_text).error =
                        getString(R.string.error_last_name)
                }
                is RegisterUIModel.EmailInvalid -> {
                    firstStepCompleted = false
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    findViewById<MaterialEmailEditText>(R.id.register_email_edit_text).error =
                        getString(R.string.error_email)
                }
                is RegisterUIModel.PasswordInvalid -> {
                    firstStepCompleted = false
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    findViewById<MaterialEditText>(R.id.register_password_edit_text).error =
                        getString(R.string.invalid_password)
                }
                is RegisterUIModel.EmailValid ->
                    findViewById<MaterialEmailEditText>(R.id.register_email_edit_text).error = null
                is RegisterUIModel.PasswordValid ->
                    findViewById<MaterialEditText>(R.id.register_password_edit_text).error = null
                is RegisterUIModel.RepeatPasswordValid ->
                    findViewById<MaterialEditText>(R.id.register_repeat_password_edit_text).error = null
                is RegisterUIModel.RepeatPasswordInvalid -> {
                    firstStepCompleted = false
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    findViewById<MaterialEditText>(R.id.register_repeat_password_edit_text).error =
                        getString(R.string.error_repeat_password)
                }
                is RegisterUIModel.FormValid -> {
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = true
                    // Submit once if the user already tapped next while validation was running
                    if (pendingSubmit.getAndSet(false)) {
                        proceedRegistration()
                    }
                }
                is RegisterUIModel.FormInvalid -> {
                    findViewById<MaterialButton>(R.id.register_next_button).isEnabled = false
                    // An invalid form cancels the pending tap, so fixing the fields later enables
                    // the button but does not submit until the user taps again.
                    pendingSubmit.set(false)
                }
            }
        }
    }

    /**
     * Two-phase. First call: it marks the step done, records a pending tap and starts validation.
     * Later call: it submits only if the button is enabled. Example: all fields filled, Next
     * tapped, and 300 ms later FormValid arrives. pendingSubmit goes from true to false and this
     * method runs again, now reaching navigateToGdpr.
     */
    fun proceedRegistration() {
        if (firstStepCompleted) {
            val next = requireView().findViewById<MaterialButton>(R.id.register_next_button)
            // The enabled state mirrors the latest FormValid or Invalid result, so it serves as
            // the validity check.
            if (next.isEnabled) {
                // The repeat-password field is validated but not passed on. An eventId of -1 is
                // sent as null.
                navigateToGdpr(
                    GdprSourceType.Registration(
                        firstName = requireView().findViewById<EditTextOnBackEvent>(
                            R.id.register_first_name_edit_text
                        ).text.toString(),
                        lastName = requireView().findViewById<MaterialEditText>(
                            R.id.register_last_name_edit_text
                        ).text.toString(),
                        email = requireView().findViewById<MaterialEmailEditText>(
                            R.id.register_email_edit_text
                        ).text.toString(),
                        password = requireView().findViewById<MaterialEditText>(
                            R.id.register_password_edit_text
                        ).text.toString(),
                        eventId = args.eventId.takeIf { it != -1 }
                    )
                )
            }
        } else {
            // The order matters: both flags are set before the streams start, so that a FormValid
            // from the first emission finds pendingSubmit true.
            firstStepCompleted = true
            pendingSubmit.set(true)
            observeFirstStep()
        }
    }

    /**
     * RxBinding's textChanges emits the current text on subscription, so fields that are already
     * filled are validated without further typing. Each stream is debounced by DEBOUNCE_INTERVAL
     * and mapped to String before reaching the view model.
     */
    private fun observeFirstStep() {
        with(requireView()) {
            registerViewModel
                .observeFirstStepRegistration(
                    findViewById<TextView>(R.id.register_first_name_edit_text)
                        .textChanges()
                        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { it.toString() },
                    findViewById<TextView>(R.id.register_last_name_edit_text)
                        .textChanges()
                        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { it.toString() },
                    findViewById<TextView>(R.id.register_email_edit_text)
                        .textChanges()
                        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { it.toString() },
                    findViewById<TextView>(R.id.register_password_edit_text)
                        .textChanges()
                        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { it.toString() },
                    findViewById<TextView>(
                        R.id.register_repeat_password_edit_text
                    )
                        .textChanges()
                        .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { it.toString() }
                )
        }
    }

    /**
     * Shared by form submission and by a social sign-in that still needs GDPR consent; the view
     * tag passes through unchanged.
     */
    private fun navigateToGdpr(sourceType: GdprSourceType) {
        hideViewKeyboard()

        findNavController().navigate(
            RegisterFragmentDirections.registerToGdpr(
                viewTag = args.viewTag,
                gdprSourceType = sourceType
            )
        )
    }

    /**
     * Sets the result before finish so the caller of the host activity receives it.
     */
    private fun finishWithResult(resultCode: Int) {
        hideViewKeyboard()
        activity?.apply {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Wraps the icon in a 14-pixel inset on every side, then tints it with SRC_IN, which keeps the
     * icon's shape and replaces its colors with the given one.
     */
    private fun MaterialEditText.setEditTextIcon(
        @DrawableRes drawableRes: Int,
        @ColorInt color: Int
    ) {
        setIconLeft(
            InsetDrawable(ContextCompat.getDrawable(requireContext(), drawableRes), 14)
                .apply {
                    setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
        )
    }

    /**
     * Takes the form back to a step: step 0 is filling in the fields, so the next tap on the next
     * button validates them again before anything is sent. The form has no later step to go to.
     */
    fun goToStep(step: Int) {
        // Any step other than 0 leaves the state as it is.
        if (step == 0) {
            firstStepCompleted = false
        }
    }

    /** The register button, as the merged click handler calls it (ClickDispatcher case 14). */
    fun register() {
        // Follows the same two-phase path as the Next button: a first call starts validation, and
        // a later call submits if the form is valid.
        proceedRegistration()
    }
}
