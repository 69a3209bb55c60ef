/*
 * Shows the gamification screen for one event component, tints its scanner and my-QR buttons with
 * the event's colours, wires those buttons and the toolbar info action to navigation, and logs a
 * display_screen analytics event on attach. onAttach injects the factory before anything reads the
 * lazy view models. onCreate is the first read of the gamification view model, which creates it,
 * registers its observers and passes it the nav args. onActivityCreated must store _eventColors
 * before navigateToMyQr runs, since that property is lateinit. OK activity results are routed by
 * request code to a snackbar or the scanner screen.
 */
package com.quaderel.app.ui.event.gamification

import analytics.AppAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import loading.ViewModelHolder
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import gamification.GamificationToMyQrDirections as GamificationToMyQr
import gamification.GamificationToScannerDirections as GamificationToScanner

class GamificationFragment : Fragment() {

    private val navArgs: GamificationArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Fixed user passed as the user argument only when an OK result with request code 24420
     * navigates to the scanner.
     */
    private val testUser = UserDomainModel(
        id = "0",
        firstName = "Jan",
        lastName = "Przykładowy",
        email = "",
        phoneNumber = null,
        position = "Android Developer",
        company = "Example Company"
    )

    private val _loadingScreen by lazy { AnimatedProgressOverlay(this) }
    /**
     * Built on first access, which needs viewModelFactory already injected; the two observers are
     * registered once, when the instance is created.
     */
    private val _gamificationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[GamificationViewModel::class.java].apply {
                observe(this.gamificationUiModel, ::updateFragmentState)
                observe(this.networkState, ::updateNetworkState)
            }

    }
    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity;
     * activity!! throws if the fragment is detached.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(navArgs.component.label)
        // Ties the progress overlay to the gamification view model's network state.
        ViewModelHolder(this, _loadingScreen, _gamificationViewModel.networkState)
        // Throws if the shared view model has no colours yet.
        _eventColors = _mainViewModel.getEventColors()!!
        // parseColor throws IllegalArgumentException for a string it cannot parse; the secondary
        // colour serves as the on-primary colour for button text and icons.
        val colorPrimary = Color.parseColor(_eventColors.primaryColor)
        val colorOnPrimary = Color.parseColor(_eventColors.secondaryColor)

        view!!.findViewById<MaterialButton>(R.id.gamification_scanner_button).apply {
            backgroundTintList = ColorStateList.valueOf(colorPrimary)
            setTextColor(colorOnPrimary)
            iconTint = ColorStateList.valueOf(colorOnPrimary)
        }

        view!!.findViewById<MaterialButton>(R.id.gamification_my_qr_button).apply {
            backgroundTintList = ColorStateList.valueOf(colorPrimary)
            setTextColor(colorOnPrimary)
            iconTint = ColorStateList.valueOf(colorOnPrimary)
        }

        // If the activity is gone or has no such toolbar, the safe calls skip the info listener
        // silently.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { mainToolbar ->
            mainToolbar.setOnInfoClickListener { navigateToMyQr() }
        }

        view!!.findViewById<MaterialButton>(R.id.gamification_scanner_button).setOnClickListener {
            app.ui.auth.ClickHandler(this, 8).onClick(it)
        }

        view!!.findViewById<MaterialButton>(R.id.gamification_my_qr_button).setOnClickListener {
            navigateToMyQr()
        }

        // Users not yet checked in to this component are sent straight on
        if (!_gamificationViewModel.checkinDao.isCheckedIn(_gamificationViewModel._args.component.id)) {
            navigateToMyQr()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                24419 -> showSnackbarWithDefaults("Yay! Success", R.color.snackbar_green_background_color)
                24420 -> navigate(GamificationToScanner(testUser, navArgs.component))
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is set before onCreate builds the
        // view model.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.GamificationViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null).start(this)
        val componentId = navArgs.component.id
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // The component id is nullable, and the component_id key is left out of the bundle when it
        // is null.
        if (componentId != null) {
            bundle.putInt("component_id", componentId)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read creates the view model; setArgs is then called on it.
        _gamificationViewModel.setArgs(navArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gamification, container, false)

    private fun navigateToMyQr() {
        navigate(GamificationToMyQr(_eventColors))
    }

    private fun updateFragmentState(uiModel: GamificationUIModel) {
    }

    /**
     * Passes every network state to showError.
     */
    private fun updateNetworkState(state: ScreenState) {
        showError(state)
    }

    companion object {

        @JvmField
        val defaultCode = 0
    }

    /** The event colours, read by the merged click handler (ClickDispatcher case 10). */
    val eventColors: EventColorsDomainModel get() = _eventColors
}
