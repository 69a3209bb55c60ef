/*
 * Runs a password-change form with three fields: the first button press starts live validation,
 * and later presses, or the first moment every field is valid, send the change request. Each
 * field's debounced text flows through the view model's validators into its LiveData flags. The
 * fragment's handlers turn those flags into field errors, and their combined result into
 * changePasswordState, which gates submission. The observing and submitPending flags hold the
 * fragment's own progress through this flow. Injection in onAttach must come before either lazy
 * view model is read, because both need viewModelFactory.
 */
package com.quaderel.app.ui.global.settings.password

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.dashboard.event.EventViewModel
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.CompositeDisposable
import livedata.observe
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import validation.ValidationResult
import viewmodel.ViewModelFactory
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.android.support.AndroidSupportInjection
import app.changepassword.Event
import app.changepassword.ChangePasswordViewModel
import app.changepassword.ChangePasswordObserver

class ChangePasswordFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection.inject in onAttach; both lazy view models read it on first
     * access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * False until the first submit press builds the text-change pipelines; reset in onDestroyView
     * so a recreated view builds them again on its new widgets.
     */
    private var observing = false
    /**
     * Holds the merged validation subscription, which reads this view's widgets, so it is cleared
     * when the view is destroyed.
     */
    private val viewDisposables = CompositeDisposable()
    private val _loadingScreen by lazy { AnimatedProgressOverlay(this) }
    /**
     * Stays true until changePasswordState first delivers a non-null value, so at most one
     * automatic submit can happen.
     */
    private var submitPending = true
    /**
     * The first access both creates the view model and hands each of its LiveData fields with a
     * handler to observe, so this wiring happens once per fragment instance. passwordsEqualState
     * feeds the new-password field and credentialsValidState the confirmation field, matching how
     * submit fills them.
     */
    private val _changePasswordViewModel by lazy {
        val viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
        observe(viewModel.events, this::updateChangePasswordFragmentState)
        observe(viewModel.loading, this::updateNetworkState)
        observe(viewModel.passwordValidState, this::onOldPasswordValidationUpdate)
        observe(viewModel.passwordsEqualState, this::onNewPasswordValidationUpdate)
        observe(viewModel.credentialsValidState, this::onRepeatedPasswordValidationUpdate)
        observe(viewModel.changePasswordState, this::onFieldsValidatedUpdate)

        viewModel
    }

    /**
     * Scoped to the host activity, so the event colors come from the view model the activity
     * shares; activity!! throws if the fragment is detached.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val rootLayout = requireView().findViewById<View>(R.id.change_password_root_coordinator_layout)
        applyWindowInsetsListener(rootLayout)

        // Usually the first read of the change-password view model, so its observers are
        // registered here.
        ViewModelHolder(this, _loadingScreen, getChangePasswordViewModel().dismissSignal)

        // When no colors are set, the layout's default tints stay; parseColor throws on a string
        // it cannot parse.
        val colors = _mainViewModel.getEventColors()
        if (colors != null) {
            val primaryColor = Color.parseColor(colors.primaryColor)
            val secondaryColor = Color.parseColor(colors.secondaryColor)
            requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text)
                .setPrimaryColor(primaryColor)
            requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text)
                .setPrimaryColor(primaryColor)
            requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text)
                .setPrimaryColor(primaryColor)

            requireView().findViewById<MaterialButton>(R.id.change_password_button).backgroundTintList =
                ColorStateList.valueOf(primaryColor)
            requireView().findViewById<MaterialButton>(R.id.change_password_button)
                .setTextColor(secondaryColor)
        }
        requireView().findViewById<MaterialButton>(R.id.change_password_button).setOnClickListener {
            submit()
        }

        // Returns true for every action, so the editor consumes all IME actions; only IME_NULL and
        // DONE also drop focus and hide the keyboard.
        requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text)
            .setOnEditorActionListener { textView, id, _ ->
                if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus()
                    val inputManager =
                        this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(textView.windowToken, 0)
                }

                true
            }
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and before any lazy property is read, so viewModelFactory is
        // ready.
        AndroidSupportInjection.inject(this)

        val viewTag = ViewTag.ChangePasswordViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        // A display_screen event carrying this view tag is logged on every attach.
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onPause() {
        super.onPause()

        hideViewKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear, not dispose, keeps the composite usable for the subscription made after the view
        // is recreated.
        viewDisposables.clear()
        observing = false
    }

    /**
     * Has two modes chosen by observing: the first call sets up validation, and later calls send
     * the request if validation allows.
     */
    fun submit() {
        if (observing) {
            hideViewKeyboard()

            val state = getChangePasswordViewModel()

            val oldPassword =
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).text.toString()
            val newPassword =
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).text.toString()
            val repeatedPassword =
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).text.toString()
            // Null until the merged validation has emitted once; null and false both block the
            // request.
            val canSubmit = state.changePasswordState.value

            if (canSubmit != null && canSubmit) {
                val useCase = state.changePasswordUseCase
                // The request is added to the view model's disposables rather than
                // viewDisposables, so it is not cancelled when the view is destroyed.
                val request = useCase.applySchedulers(
                    useCase.repository.checkCredentials(oldPassword, newPassword, repeatedPassword)
                )
                // Gets the same loading and dismissSignal LiveData that updateNetworkState and
                // ViewModelHolder receive.
                val observer = ChangePasswordObserver(state, state.loading, state.dismissSignal)
                request.subscribe(observer)
                state.disposables.add(observer)
            }
        } else {
            // The first press only starts validating the fields as the user types
            observing = true
            // Debouncing at 300 ms means typing "abc" quickly yields one value, "abc", 300 ms
            // after the last key. observeOn moves results to the main thread, because debounce
            // emits on a background scheduler and setValue needs the main thread.
            val oldPasswordChanges =
                requireView().findViewById<TextView>(R.id.change_password_old_password_edit_text).textChanges()
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .map { it.toString() }
                    .observeOn(AndroidSchedulers.mainThread())
            val newPasswordChanges =
                requireView().findViewById<TextView>(R.id.change_password_new_password_edit_text).textChanges()
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .map { it.toString() }
                    .observeOn(AndroidSchedulers.mainThread())
            val repeatedPasswordChanges =
                requireView().findViewById<TextView>(R.id.change_password_new_password_confirmation_edit_text).textChanges()
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .map { it.toString() }
                    .observeOn(AndroidSchedulers.mainThread())

            val state = getChangePasswordViewModel()

            val onPasswordsCompared: (Boolean) -> Unit = { matches ->
                state.credentialsValidState.setValue(matches)
            }
            // combineLatest waits for both fields, then emits on each change of either. New
            // "Abc12345" with repeated "Abc1234" gives false; finishing the repeat to "Abc12345"
            // gives true.
            val passwordsMatchCheck =
                Observable.combineLatest(newPasswordChanges, repeatedPasswordChanges) { password: String, repeated: String ->
                    val matches = password == repeated
                    onPasswordsCompared(matches)
                    matches
                }
            // Maps the validator result onto passwordsEqualState: Valid gives true, Invalid gives
            // false, and any other result type throws.
            val newPasswordCheck = state.passwordValidator.validate(newPasswordChanges) { result: ValidationResult ->
                state.passwordsEqualState.setValue(
                    when (result) {
                        is ValidationResult.Valid -> true
                        is ValidationResult.Invalid -> false
                        else -> throw IllegalStateException("There is a result that is not handled in this ViewModel!")
                    }
                )
            }
            // The same mapping for the old password, stored in passwordValidState.
            val oldPasswordCheck = state.passwordValidator.validate(oldPasswordChanges) { result: ValidationResult ->
                state.passwordValidState.setValue(
                    when (result) {
                        is ValidationResult.Valid -> true
                        is ValidationResult.Invalid -> false
                        else -> throw IllegalStateException("There is a result that is not handled in this ViewModel!")
                    }
                )
            }

            // Stream errors are only printed, so validation stops updating after an error.
            viewDisposables.add(
                state.validationMerger.merge(passwordsMatchCheck, newPasswordCheck, oldPasswordCheck).subscribe(
                    {
                        // Each merged item recomputes the gate from all three flags, where null
                        // counts as false. Old and new valid with the repeat not yet compared
                        // gives null && … → false.
                        state.changePasswordState.setValue(
                            state.passwordValidState.value == true &&
                                state.passwordsEqualState.value == true &&
                                state.credentialsValidState.value == true
                        )
                    },
                    { it.printStackTrace() },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            )
        }
    }

    /**
     * Reading this forces the lazy view model and its observer wiring.
     */
    fun getChangePasswordViewModel(): ChangePasswordViewModel = _changePasswordViewModel

    /**
     * Only Dismiss is handled. The success snackbar shows, and the button is disabled and greyed
     * so no second change is sent from this screen.
     */
    private fun updateChangePasswordFragmentState(event: Event) {
        if (event is Event.Dismiss) {
            showSnackbarWithDefaults(resources.getString(R.string.change_password_success_message), R.color.snackbar_green_background_color)

            val button = requireView().findViewById<MaterialButton>(R.id.change_password_button)
            button.isEnabled = false
            button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.disabled_button_color
                )
            )
        }
    }

    /**
     * An authentication failure is blamed on the old password field and disables the button; every
     * other state goes to showError.
     */
    private fun updateNetworkState(screenState: ScreenState) {
        when (screenState) {
            is ScreenState.NotAuthenticated -> {
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error =
                    getString(R.string.error_password)

                requireView().findViewById<MaterialButton>(R.id.change_password_button).isEnabled =
                    false

                showSnackbarWithDefaults(resources.getString(R.string.error_not_authenticated), R.color.snackbar_red_background_color)
            }
            else -> showError(screenState)
        }
    }

    /**
     * Null means the field has not been validated yet, so its current error is left as is.
     */
    private fun onOldPasswordValidationUpdate(valid: Boolean?) {
        if (valid != null) {
            if (valid) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error =
                    null
            } else {
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error =
                    getString(R.string.invalid_password)
            }
        }
    }

    /**
     * Shows the new-password field's error state from passwordsEqualState.
     */
    private fun onNewPasswordValidationUpdate(valid: Boolean?) {
        if (valid != null) {
            if (valid) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).error =
                    null
            } else {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).error =
                    getString(R.string.invalid_password)
            }
        }
    }

    /**
     * Shows a mismatch error on the confirmation field from credentialsValidState.
     */
    private fun onRepeatedPasswordValidationUpdate(valid: Boolean?) {
        if (valid != null) {
            if (valid) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).error =
                    null
            } else {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).error =
                    getString(R.string.password_doesnt_match)
            }
        }
    }

    /**
     * submitPending clears on the first non-null value, even a false one. If the first value is
     * false and a later one is true, nothing is sent until the button is pressed.
     */
    private fun onFieldsValidatedUpdate(valid: Boolean?) {
        if (valid != null) {
            // Submits automatically the first time all fields become valid
            if (valid && submitPending) {
                // observing is already true here, so submit takes the request branch.
                submit()
            }
            submitPending = false
        }
    }

    companion object {
        const val stability = 0
        const val requestCode = 0
        const val CLASS_INIT = 0
    }
}
