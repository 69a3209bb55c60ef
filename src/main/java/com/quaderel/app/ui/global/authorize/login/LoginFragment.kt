/*
 * Shows an email and password sign-in form, tinted with the current event's colours, plus optional
 * Facebook and LinkedIn buttons, and finishes the hosting activity with the sign-in outcome. The
 * first login request subscribes debounced text streams of both fields to LoginViewModel. The
 * validation results come back through updateFragmentState, which enables the button and, if a
 * request is pending, calls attemptLogin again. attemptLogin then hands the credentials to
 * AuthorizeViewModel, whose state moves the user on to GDPR consent or email confirmation, or ends
 * the activity. onAttach must inject viewModelFactory before either lazy view model is first read.
 */
package com.quaderel.app.ui.global.authorize.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AppAnalytics
import app.authorize.SignInState
import app.authorize.AuthorizeViewModel
import spannable.LinkSpan as ClickableText
import spannable.applyLinks
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import com.quaderel.sephora.BuildConfig
import com.facebook.login.LoginManager
import viewmodel.ViewModelFactory
import injection.FragmentInjector
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_login.*
import livedata.observe
import loading.ViewModelHolder
import login.FacebookLoginListener
import login.LoginFragmentArgs
import login.LoginUIModel
import login.LoginViewModel
import login.ToGdprDirections
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import com.jakewharton.rxbinding3.widget.textChanges
import views.show
import app.listeners.ClickHandler
import app.ui.clicks.ClickRouter

/**
 * Reads navigation arguments (viewTag, eventId) and keeps two flags that coordinate asynchronous
 * validation with button clicks.
 */
class LoginFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<LoginFragmentArgs>()

    /**
     * Uses the event's primaryColor string when one is present, otherwise the app colour. For
     * example, "#FF0000" becomes opaque red. Being lazy, it is resolved once per fragment
     * instance. Its first read also creates loginViewModel and registers its observers.
     */
    private val mainColor: Int by lazy {
        loginViewModel.currentEvent.value()
            ?.primaryColor
            ?.let {
                Color.parseColor(it)
            }
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.APP_MAIN_COLOR
            )
    }

    /**
     * Same resolution as mainColor, but from secondaryColor with the app text colour as fallback;
     * applied only to the login button's text.
     */
    private val mainTextColor: Int by lazy {
        loginViewModel.currentEvent.value()
            ?.secondaryColor
            ?.let {
                Color.parseColor(it)
            }
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.APP_MAIN_TEXT_COLOR
            )
    }

    /**
     * Given every activity result in onActivityResult and registered with LoginManager in
     * onCreate.
     */
    val facebookCallbackManager: CallbackManager by lazy {
        CallbackManagerImpl()
    }

    /**
     * True while a click is waiting for the first validation result. It is cleared when that
     * result arrives, whether valid or invalid.
     */
    private val loginRequested: AtomicBoolean = AtomicBoolean(false)

    /**
     * Tells whether the field streams are already subscribed for the current views. It is reset in
     * onActivityCreated so that a new view hierarchy is subscribed again.
     */
    private val credentialsObserved: AtomicBoolean = AtomicBoolean(false)

    /**
     * Observers are registered when the property is first read, not when the fragment is created;
     * all three streams feed updateFragmentState.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LoginViewModel::class.java].apply {
            observe(
                fragmentState,
                ::updateFragmentState
            )

            observe(
                networkState,
                ::updateFragmentState
            )

            observe(loginState, ::updateFragmentState)
        }
    }

    private val authorizationViewModel: AuthorizeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AuthorizeViewModel::class.java].apply {
            // Only the three states below act; any other state is ignored.
            observe(this.state) { state ->
                when (state) {
                    is SignInState.GdprNotAccepted -> {
                        val action = ToGdprDirections(navArgs.viewTag, state.gdprSourceType)

                        findNavController().navigate(action)
                    }
                    is SignInState.Idle -> {
                        // Sign-in finished: the hosting activity ends with RESULT_OK.
                        finishWithResult(Activity.RESULT_OK)
                    }
                    is SignInState.EmailNotConfirmed -> {
                        val viewTag = navArgs.viewTag

                        findNavController().navigate(
                            R.id.action_loginFragment_to_emailConfirmationFragment,
                            Bundle().apply {
                                // The tag goes into the bundle as Parcelable if ViewTag implements
                                // it, else as Serializable; if it implements neither, navigation
                                // throws.
                                if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
                                    putParcelable("source_view_tag", viewTag as Parcelable)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
                                        throw UnsupportedOperationException(
                                            ViewTag::class.java.name +
                                                " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    putSerializable("source_view_tag", viewTag as Serializable)
                                }
                                putString("email", state.email)
                            }
                        )
                    }
                }
            }

            observe(errorState, ::updateNetworkState)
        }
    }

    /**
     * Translates validation results into field errors and button state; a single-field result
     * never re-enables the button, only ValidCredentials does.
     */
    private fun updateFragmentState(state: LoginUIModel) {
        when (state) {
            is LoginUIModel.InvalidEmail -> {
                login_login_button.isEnabled = false
                login_email_edit_text.error = getString(R.string.error_email)
            }
            is LoginUIModel.InvalidPassword -> {
                login_login_button.isEnabled = false
                login_password_edit_text.error = getString(R.string.error_password)
            }
            is LoginUIModel.ValidEmail -> {
                login_email_edit_text.error = null
            }
            is LoginUIModel.ValidPassword -> {
                login_password_edit_text.error = null
            }
            is LoginUIModel.ValidCredentials -> {
                login_login_button.isEnabled = true

                // a login was requested before validation finished
                if (loginRequested.getAndSet(false)) {
                    attemptLogin()
                }
            }
            is LoginUIModel.InvalidCredentials -> {
                // A pending click is dropped rather than kept until the input becomes valid.
                loginRequested.set(false)

                login_login_button.isEnabled = false
            }
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        showError(state)
    }

    /**
     * Login is sent only when the streams are already subscribed and the button is enabled.
     * Otherwise the first call only subscribes, marks the request as pending, and lets
     * updateFragmentState call back.
     */
    fun attemptLogin() {
        if (credentialsObserved.get()) {
            if (login_login_button.isEnabled) {
                hideViewKeyboard()

                val email = login_email_edit_text.text.toString()
                val password = login_password_edit_text.text.toString()

                authorizationViewModel.loginWithEmail(email, password, null)
            }
        } else {
            credentialsObserved.set(true)

            loginRequested.set(true)

            // Each stream emits a field's text only after 300 ms without further changes, so
            // validation does not run on every keystroke.
            val emailObservable = login_email_edit_text.textChanges()
                .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .map { it.toString() }

            val passwordObservable = login_password_edit_text.textChanges()
                .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .map { it.toString() }

            loginViewModel.observeLoginCredentials(
                emailObservable,
                passwordObservable
            )
        }
    }

    /**
     * Wraps the drawable with a DRAWABLE_INSET pixel margin on every side. SRC_IN keeps the icon's
     * shape but paints it entirely in the given colour.
     */
    private fun setEditTextIcon(
        editText: MaterialEditText,
        @DrawableRes drawable:
        Int,
        @ColorInt color: Int
    ) {
        val inset = InsetDrawable(
            requireContext().getDrawable(drawable),
            DRAWABLE_INSET
        )

        inset.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )

        editText.setIconLeft(inset)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.window?.statusBarColor =
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )

        // Constructed with this fragment, an animated overlay and the authorize view model's
        // loadingHandler; the instance is not kept in a field.
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            authorizationViewModel.loadingHandler
        )

        // Read once into a local so the many uses below share one value.
        val mainColor = mainColor

        login_login_button.also { button ->
            button.backgroundTintList = ColorStateList.valueOf(mainColor)

            button.setTextColor(mainTextColor)
        }

        login_forgot_password_button.setTextColor(mainColor)

        login_password_edit_text.setPrimaryColor(mainColor)
        login_email_edit_text.setPrimaryColor(mainColor)

        setEditTextIcon(
            login_email_edit_text,
            R.drawable.icon_envelope,
            mainColor
        )

        setEditTextIcon(
            login_password_edit_text,
            R.drawable.icon_password,
            mainColor
        )

        // Only the substring inside the sentence is clickable and coloured. Clicking it opens
        // registration, passing the source view tag and event id.
        login_create_account_text_view.applyLinks(
            requireContext().getString(R.string.dont_have_an_account),
            mainColor,
            ClickableText(
                requireContext().getString(R.string.dont_have_an_account_substring)
            ) {
                val eventId = navArgs.eventId

                val viewTag = navArgs.viewTag

                findNavController().navigate(
                    R.id.action_loginFragment_to_registerFragment,
                    Bundle().apply {
                        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
                            putParcelable("source_view_tag", viewTag as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
                                throw UnsupportedOperationException(
                                    ViewTag::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                            putSerializable("source_view_tag", viewTag as Serializable)
                        }
                        putInt("event_id", eventId)
                    },
                    NavOptions.Builder()
                        .setPopUpTo(R.id.registerFragment, true)
                        .build()
                )
            }
        )

        // New views mean earlier text subscriptions point at old widgets, so the next click must
        // subscribe afresh.
        credentialsObserved.set(false)

        login_login_button.setOnClickListener {
            attemptLogin()
        }

        login_login_with_facebook_image_view.setOnClickListener {
            hideViewKeyboard()
            ClickHandler(this, 22).onClick(it)
        }

        login_login_with_linkedin_image_view.setOnClickListener {
            hideViewKeyboard()
            ClickRouter(this, 20).onClick(it)
        }

        login_exit_button.setOnClickListener {
            finishWithResult(Activity.RESULT_CANCELED)
        }

        login_forgot_password_button.setOnClickListener {
            findNavController()
                .navigate(R.id.action_loginFragment_to_forgotFragment)
        }

        login_password_edit_text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // Done still happens.
            false
        }

        login_show_password_button.setOnClickListener {
            // The selected state stores the toggle: selected shows plain text, unselected masks
            // it.
            it.isSelected = !it.isSelected

            login_password_edit_text.transformationMethod =
                if (it.isSelected) {
                    SingleLineTransformationMethod()
                } else {
                    PasswordTransformationMethod()
                }

            // Puts the cursor back at the end of the password after the transformation is swapped.
            login_password_edit_text.setSelection(
                login_password_edit_text.length(),
                login_password_edit_text.length()
            )
        }

        // The social buttons, separators and "or" label are shown only in builds with SOCIAL_LOGIN
        // enabled; otherwise their visibility is left as the layout sets it.
        if (BuildConfig.SOCIAL_LOGIN) {
            login_login_with_facebook_image_view.show()

            login_login_with_linkedin_image_view.show()

            login_right_separator_line.show()
            login_left_separator_line.show()

            login_or_text_view.show()
        }

        authorizationViewModel.viewTag = navArgs.viewTag
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a successful result for LINKED_LOGIN_REQUEST is read; a missing LINKED_RESULT_KEY
        // extra means nothing is sent.
        if (requestCode == LINKED_LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            val response = data!!.getStringExtra(LINKED_RESULT_KEY)

            if (response != null) {
                authorizationViewModel.loginWithLinkedIn(response, null)
            }
        }

        // Every result, including the LinkedIn one, is also passed to the Facebook callback
        // manager.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Injection runs before super.onAttach and before any lazy view model can read
     * viewModelFactory. Each attach also starts a screen-time timer and logs a display_screen
     * event with the login view tag.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)

        val viewTag = ViewTag.LoginViewTag

        ScreenOnTimeTimer(viewTag, null, null).start(this)

        AppAnalytics._firebaseAnalytics.logEvent(
            "display_screen",
            Bundle().apply {
                putString("view_tag", viewTag.value)
            }
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Facebook sign-in results reach FacebookLoginListener through facebookCallbackManager,
        // which onActivityResult feeds.
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            FacebookLoginListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_login,
            container,
            false
        )

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun finishWithResult(resultCode: Int) {
        hideViewKeyboard()

        activity?.setResult(resultCode)
        activity?.finish()
    }

    companion object {

        private const val DRAWABLE_INSET = 14

        /**
         * Quiet period used by both field streams before a value reaches validation.
         */
        private const val DEBOUNCE_MILLIS = 300L

        private const val LINKED_LOGIN_REQUEST = 6742

        /**
         * Intent extra holding the LinkedIn response that is handed to loginWithLinkedIn.
         */
        private const val LINKED_RESULT_KEY = "linked_in_result"

        const val DEFAULT_VALUE = 0
        const val requestCode = 0
        const val CLASS_INIT = 0
    }

    /**
     * The login form is the first (and only) tab of this screen: selecting index 0 puts the cursor
     * in the email field; any other index leaves the screen as it is.
     */
    fun selectTab(index: Int) {
        if (index == 0) {
            login_email_edit_text.requestFocus()
        }
    }
}
