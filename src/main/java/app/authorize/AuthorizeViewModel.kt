/*
 * Runs email, Facebook and LinkedIn sign-in and registration, each followed by a fixed chain of
 * user-data loading steps, and publishes the outcome through state, errorHandler and
 * loadingHandler. A shared loginInProgress flag admits one attempt at a time. It is set when an
 * attempt starts and cleared on success, on failure, when the data chain ends, or by
 * authorizeListener. Each attempt subscribes an AbstractLiveDataObserver and keeps it in
 * disposables, so onCleared cancels whatever is still running. Failures go through
 * handleLoginError, which turns known server error codes into SignInState values and hands the
 * rest to errorHandler.
 */
package app.authorize

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import analytics.AppAnalytics
import app.event.usecase.DeleteEventsUseCase
import app.event.usecase.EventsPreloadUseCase
import app.event.usecase.GetEventsUseCase
import app.event.usecase.PrefetchEventsUseCase
import livedata.LiveEvent
import app.login.LoginUserWithEmailUseCase
import app.login.LoginUserWithFacebookUseCase
import app.login.LoginUserWithLinkedInUseCase
import app.login.LoginWithEmailInput
import app.login.LoginWithFacebookInput
import app.login.LoginWithLinkedInInput
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.notifications.SendFCMRegistrationTokenUseCase
import app.registration.RegisterDomainBody
import app.registration.RegisterUseCase
import app.sessions.AssignUnassignedSessionsAttendancesUseCase
import app.user.usecase.UserDataUseCase
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.domain.exceptions.RestApiException
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.internal.operators.single.SingleDoFinally

class AuthorizeViewModel(
    private val _storageRepository: EventColorsProvider,
    private val _authorizationRepository: AuthorizationRepository,
    private val _registerUserUseCase: RegisterUseCase,
    private val _loginUserWithEmailUseCase: LoginUserWithEmailUseCase,
    private val _loginUserWithFacebookUseCase: LoginUserWithFacebookUseCase,
    private val _loginUserWithLinkedInUseCase: LoginUserWithLinkedInUseCase,
    private val _assignUnassignedSessionsAttendancesUseCase: AssignUnassignedSessionsAttendancesUseCase,
    private val _sendFCMRegistrationToken: SendFCMRegistrationTokenUseCase,
    private val _getAllLocalEventIdsUseCase: PrefetchEventsUseCase,
    private val _loadMyEventsUseCase: EventsPreloadUseCase,
    private val _loadMyProfileUseCase: UserDataUseCase,
    private val _attendEventUseCase: DeleteEventsUseCase,
    private val _getCurrentEventUseCase: GetEventsUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Gate shared by all four entry points: getAndSet(true) returns false only for the first
     * caller, so a second tap during an attempt does nothing. Every completion path must clear it,
     * or no later login can start.
     */
    private var loginInProgress = AtomicBoolean(false)

    /**
     * Receives Idle on success, and GdprNotAccepted or EmailNotConfirmed from handleLoginError.
     */
    val state: LiveEvent<SignInState> = LiveEvent()
    val errorHandler: NetworkErrorLiveData = NetworkErrorLiveData()
    /**
     * Given to every login observer as its loading-screen target, while errorHandler takes the
     * errors.
     */
    val loadingHandler: NetworkErrorLiveData = NetworkErrorLiveData()

    /**
     * Source screen for analytics. While it is null, the user_logged_in and user_registered events
     * are skipped, but the sign-in itself still completes.
     */
    var viewTag: ViewTag? = null

    /** The screens read the sign-in outcome and the errors under these names. */
    val authorizationStateLiveData: LiveEvent<SignInState> get() = state
    /**
     * errorState and networkStateLiveData both return errorHandler itself, not separate streams.
     */
    val networkStateLiveData: NetworkErrorLiveData get() = errorHandler
    val errorState: NetworkErrorLiveData get() = errorHandler

    override fun onCleared() {
        // Disposes every observer added by the login and register methods, so their onResult and
        // onFailure never fire. If the data chain had started, the doFinally in loadUserData still
        // clears the flag.
        disposables.dispose()
    }

    fun loadUserData(): Single<Boolean> {
        // Steps run in this order, each starting only after the previous one succeeds. Their
        // results are discarded, and any error skips the rest and reaches the caller's onFailure.
        // Example: if the FCM token step fails, prefetch, preload and getEvents never run.
        val userDataLoading = _loadMyProfileUseCase.buildUseCaseSingle()
            .flatMap { _assignUnassignedSessionsAttendancesUseCase.buildUseCaseSingle() }
            .flatMap { _sendFCMRegistrationToken.buildUseCaseSingle() }
            .flatMap { _getAllLocalEventIdsUseCase.buildUseCaseSingle() }
            .flatMap { _loadMyEventsUseCase.buildUseCaseSingle() }
            .flatMap { Single.just(true) }
            .flatMap { _getCurrentEventUseCase.getEvents() }
            .map { true }
            .doOnSuccess(app.callback.MultiCallback(this, 20))
        // Clears loginInProgress after success, error or disposal of this data chain only. A
        // failure in the login request itself relies on handleLoginError to clear the flag
        // instead.
        return SingleDoFinally(userDataLoading) { loginInProgress.set(false) }
    }

    fun loginWithEmail(email: String, password: String, rememberPassword: Boolean?) {
        // Only the caller that flips the flag from false proceeds; the others return silently.
        if (!loginInProgress.getAndSet(true)) {
            // The data chain starts only after the login request succeeds, so a rejected login
            // never loads profile or events.
            val loginSingle = _loginUserWithEmailUseCase.buildUseCaseSingle(
                LoginWithEmailInput(
                    email = email,
                    password = password,
                    rememberPassword = rememberPassword
                )
            ).flatMap { loadUserData() }
            val observer = object : AbstractLiveDataObserver<Boolean>(
                networkLiveData = errorHandler,
                loadingScreenLiveData = loadingHandler,
                _mode = NetworkObserverMode.ONLY_LOADING
            ) {
                override fun onResult(value: Boolean) {
                    viewTag?.let { viewTagNotNull ->
                        val bundle = Bundle()
                        bundle.putString("source_view_tag", viewTagNotNull.value)
                        bundle.putString("authorization_type", "email")
                        // Logged before onLoginSuccess; authorization_type tells the three logins
                        // apart.
                        AppAnalytics._firebaseAnalytics.logEvent("user_logged_in", bundle)
                    }

                    onLoginSuccess()
                }

                override fun onFailure(exception: Throwable) {
                    // The credentials travel in the source type, so a GdprNotAccepted state can
                    // retry the same login after consent.
                    handleLoginError(exception, GdprSourceType.EmailLogin(email, password))
                }
            }
            // Subscribed first and then added, so the composite holds the live observer for
            // onCleared to dispose.
            loginSingle.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun loginWithFacebook(facebookToken: String, rememberPassword: Boolean?) {
        if (!loginInProgress.getAndSet(true)) {
            val loginSingle = _loginUserWithFacebookUseCase.buildUseCaseSingle(
                LoginWithFacebookInput(
                    facebookToken = facebookToken,
                    rememberPassword = rememberPassword
                )
            ).flatMap { loadUserData() }
            val observer = object : AbstractLiveDataObserver<Boolean>(
                networkLiveData = errorHandler,
                loadingScreenLiveData = loadingHandler,
                _mode = NetworkObserverMode.ONLY_LOADING
            ) {
                override fun onResult(value: Boolean) {
                    viewTag?.let {
                        val bundle = Bundle()
                        bundle.putString("source_view_tag", it.value)
                        bundle.putString("authorization_type", "facebook")
                        AppAnalytics._firebaseAnalytics.logEvent("user_logged_in", bundle)
                    }

                    onLoginSuccess()
                }

                override fun onFailure(exception: Throwable) {
                    handleLoginError(exception, GdprSourceType.FacebookLogin(facebookToken))
                }
            }
            loginSingle.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun loginWithLinkedIn(linkedInToken: String, rememberPassword: Boolean?) {
        if (!loginInProgress.getAndSet(true)) {
            val loginSingle = _loginUserWithLinkedInUseCase.buildUseCaseSingle(
                LoginWithLinkedInInput(
                    linkedInToken = linkedInToken,
                    rememberPassword = rememberPassword
                )
            ).flatMap { loadUserData() }
            // No mode is given here, so this observer uses AbstractLiveDataObserver's default
            // rather than ONLY_LOADING, which the other entry points pass.
            val observer = object : AbstractLiveDataObserver<Boolean>(
                networkLiveData = errorHandler,
                loadingScreenLiveData = loadingHandler
            ) {
                override fun onResult(value: Boolean) {
                    viewTag?.let {
                        val bundle = Bundle()
                        bundle.putString("source_view_tag", it.value)
                        bundle.putString("authorization_type", "linked_in")
                        AppAnalytics._firebaseAnalytics.logEvent("user_logged_in", bundle)
                    }

                    onLoginSuccess()
                }

                override fun onFailure(exception: Throwable) {
                    handleLoginError(exception, GdprSourceType.LinkedInLogin(linkedInToken))
                }
            }
            loginSingle.subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * Registers the user once the GDPR screen is accepted; like the logins, the user data loads
     * after the sign-up succeeds and RegisterObserver reports either outcome. The sign-up request
     * carries no GDPR field, so gdprAccepted is not sent.
     */
    fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        eventId: Int?,
        gdprAccepted: Boolean?
    ) {
        if (!loginInProgress.getAndSet(true)) {
            val registerSingle = _registerUserUseCase.buildUseCaseSingle(
                RegisterDomainBody(firstName, lastName, email, password, eventId)
            ).flatMap { loadUserData() }
            // Holds the form fields so a failure can rebuild a GdprSourceType.Registration;
            // eventId fills its countryId slot.
            val observer = RegisterObserver(
                this, email, password, firstName, lastName, eventId,
                errorHandler, loadingHandler, NetworkObserverMode.ONLY_LOADING
            )
            registerSingle.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun handleLoginError(
        e: Throwable,
        sourceType: GdprSourceType
    ) {
        // Cleared first so the user can retry even when nothing is posted below. clearLoginSession
        // runs on every failure, whatever the error.
        loginInProgress.set(false)
        _authorizationRepository.clearLoginSession()
        when (e) {
            is RestApiException.NotAuthorizedException -> {
                // Each error code in the response is handled separately. For errors
                // [sign_in.no_gdpr, X], GdprNotAccepted is posted and handleError is also called
                // once for X. An empty list posts and reports nothing.
                e.errors.forEach {
                    val errorCode = it.code
                    when (errorCode) {
                        "sign_in.no_gdpr" -> state.postValue(SignInState.GdprNotAccepted(sourceType))
                        "user.email_need_to_be_confirmed" -> {
                            // Logs user_registered with authorization_type email whatever the
                            // source type. It then posts EmailNotConfirmed only for email login or
                            // registration; Facebook and LinkedIn sources post nothing.
                            viewTag?.let {
                                val bundle = Bundle()
                                bundle.putString("source_view_tag", it.value)
                                bundle.putString("authorization_type", "email")
                                AppAnalytics._firebaseAnalytics.logEvent("user_registered", bundle)
                            }

                            when (sourceType) {
                                is GdprSourceType.EmailLogin -> state.postValue(SignInState.EmailNotConfirmed(sourceType.email))
                                is GdprSourceType.Registration -> state.postValue(SignInState.EmailNotConfirmed(sourceType.email))
                                else -> Unit
                            }
                        }
                        else -> errorHandler.handleError(e)
                    }
                }
            }
            is RestApiException.NotAuthenticatedException -> {
                // Same per-code loop as above, but only sign_in.email_not_confirmed is recognised.
                // Each unknown code sends the whole exception to errorHandler once.
                e.errors.forEach {
                    when (it.code) {
                        "sign_in.email_not_confirmed" -> {
                            when (sourceType) {
                                is GdprSourceType.EmailLogin -> state.postValue(SignInState.EmailNotConfirmed(sourceType.email))
                                is GdprSourceType.Registration -> state.postValue(SignInState.EmailNotConfirmed(sourceType.email))
                                else -> Unit
                            }
                        }
                        else -> errorHandler.handleError(e)
                    }
                }
            }
            // Do not add here abstract case RestApiException
            // We need to handle some specific cases in previous when block
            else -> errorHandler.handleError(e)
        }
    }

    fun onLoginSuccess() {
        // Reached only after the whole data chain has succeeded. The flag is cleared before Idle
        // is posted, so the screen can start a new attempt straight away.
        loginInProgress.set(false)
        AppAnalytics._firebaseAnalytics.setUserId(_storageRepository.getHex())
        state.postValue(SignInState.Idle)
    }

    /** The sign-in state store, as the merged handlers read it. */
    val authorizationRepository: AuthorizationRepository get() = _authorizationRepository

    /** Starts the signed-in session after a sign-in result: loads the user's data (loadUserData). */
    fun initializeSession(): Single<Boolean> = loadUserData()

    /** Told that an authorization failed: the login ends and the screen returns to idle. */
    fun interface AuthorizeListener {
        fun onAuthorizeFailed()
    }

    @JvmField
    val authorizeListener = AuthorizeListener {
        // Resets the gate and posts Idle without clearing the login session or reporting an error,
        // unlike handleLoginError.
        loginInProgress.set(false)
        state.postValue(SignInState.Idle)
    }

    /** The use case that prefetches the events after sign-in, as the merged handlers read it. */
    @JvmField
    val prefetchEventsUseCase: PrefetchEventsUseCase = _getAllLocalEventIdsUseCase

    /** The use case that attends the events joined before sign-in, as the merged handlers read it. */
    @JvmField
    val attendEventUseCase: DeleteEventsUseCase = _attendEventUseCase

    /** The sign-in steps' use cases, as the merged Java steps read them. */
    @JvmField
    val registerUseCase: RegisterUseCase = _registerUserUseCase

    /**
     * The same instance as _loadMyEventsUseCase, the fifth step of loadUserData.
     */
    @JvmField
    val eventsPreloadUseCase: EventsPreloadUseCase = _loadMyEventsUseCase

    /**
     * The third step of loadUserData.
     */
    @JvmField
    val sendFcmRegistrationTokenUseCase: SendFCMRegistrationTokenUseCase = _sendFCMRegistrationToken

    /**
     * The second step of loadUserData, after the profile load.
     */
    @JvmField
    val accountUseCase: AssignUnassignedSessionsAttendancesUseCase = _assignUnassignedSessionsAttendancesUseCase

    /** Ends a successful sign-in: the user's data loads (loadUserData). */
    fun finishAuthorization(): Single<Boolean> = loadUserData()
}
