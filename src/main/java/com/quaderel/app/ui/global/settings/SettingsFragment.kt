/*
 * Runs the settings screen. Each option button opens its screen through the hosting MainActivity's
 * navigation manager, and account deletion goes through a confirmation dialog to
 * DeleteAccountViewModel. The first access to that view model also observes its deletion state and
 * delete trigger. Event colors come from the activity-scoped EventViewModel in onCreate and are
 * applied once the activity is created. The same step also decides whether the account controls
 * are visible.
 */
package com.quaderel.app.ui.global.settings

import analytics.AppAnalytics
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.network.ScreenState
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import app.dashboard.event.EventViewModel
import app.deleteaccount.DeleteAccountViewModel
import overlay.FragmentProgressOverlay
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.android.synthetic.main.fragment_settings.view.*
import livedata.observe
import loading.ViewModelHolder as ProgressObserver
import viewmodel.ViewModelFactory
import views.ViewVisibility
import app.deleteaccount.DeleteAccountState

class SettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so viewModelFactory is injected before first use and the two observers are registered
     * only once, on the first getSettingsViewModel call.
     */
    private val _settingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DeleteAccountViewModel::class.java].also {
            observe(it.deleteAccountState, this::updateSettingsFragmentState)
            observe(it.deleteTrigger, this::updateNetworkState)
        }
    }
    /**
     * Scoped to the activity, so this reads the same EventViewModel instance the activity's other
     * fragments share.
     */
    private val _mainViewModel by lazy { ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java] }
    private var eventColors: EventColorsDomainModel? = null

    override fun onAttach(context: Context) {
        // Runs first so viewModelFactory is set before either lazy view model can be created.
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.SettingsViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this is null, onActivityCreated leaves the buttons with their layout colors.
        eventColors = _mainViewModel.getEventColors()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false).apply {
            // Every click here casts the host to MainActivity, so any other host throws
            // ClassCastException on a click.
            change_password_button.setOnClickListener { (activity as MainActivity).navigationManager.openChangePassword() }
            change_email_button.setOnClickListener { (activity as MainActivity).navigationManager.openChangeEmail() }
            log_out_button.setOnClickListener { (activity as MainActivity).navigationManager.openWaitingLogOut() }
            disturb_button_switch.onCheckedChanged {
                Toast.makeText(this@SettingsFragment.context!!, "onDisturbModeChange: $it", Toast.LENGTH_SHORT).show()
            }
            edit_profile_button.setOnClickListener { (activity as MainActivity).navigationManager.openEditProfile() }
            settings_about_application_button.setOnClickListener { (activity as MainActivity).navigationManager.openAboutApplication() }
            settings_delete_account_button.setOnClickListener {
                MaterialAlertDialogBuilder(this@SettingsFragment.context!!)
                    .setMessage(getString(R.string.are_you_sure))
                    .setNegativeButton(R.string.cancel_capital_letters, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setPositiveButton(R.string.accept_capital_letters, DialogInterface.OnClickListener { _, _ ->
                        getSettingsViewModel()
                            .deleteAccount()
                    }).show()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView and before any click, so this is the first
        // getSettingsViewModel call and it registers the deletion observers.
        ProgressObserver(this, FragmentProgressOverlay(this), getSettingsViewModel().logoutTrigger)
        // The user settings card and the log out and delete buttons are shown only when the
        // resource provider reports authorization.
        if (getSettingsViewModel().resourceProvider.hasAuthorization()!!) {
            ViewVisibility.show(user_settings_card_view)
            ViewVisibility.show(log_out_button)
            ViewVisibility.show(settings_delete_account_button)
        } else {
            ViewVisibility.hide(user_settings_card_view)
            ViewVisibility.hide(log_out_button)
            ViewVisibility.hide(settings_delete_account_button)
        }

        // The switch and the four navigation buttons get the same colors; the log out and delete
        // buttons keep their layout colors.
        eventColors?.let {
            change_password_button.setColors(it, false)
            change_email_button.setColors(it, false)
            edit_profile_button.setColors(it, false)
            disturb_button_switch.setColors(it, false)
            settings_about_application_button.setColors(it, false)
        }
    }

    fun getSettingsViewModel() = _settingsViewModel

    /**
     * Only DeletedState acts, sending the user to the waiting-login screen; every other state is
     * ignored.
     */
    private fun updateSettingsFragmentState(settingsUIModel: DeleteAccountState) {
        if (settingsUIModel is DeleteAccountState.DeletedState) {
            (activity as MainActivity).navigationManager.openWaitingLogin()
        }
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }

    companion object {
        const val CLASS_INIT = 0

        /**
         * A settings option clicked through the merged click router: does what that option's own
         * listener in onCreateView does. Other views are ignored.
         */
        @JvmStatic
        fun onOptionClick(fragment: SettingsFragment, view: View) {
            // Resolved before the id check, so even an ignored view needs the fragment attached to
            // a MainActivity.
            val navigationManager = (fragment.activity as MainActivity).navigationManager
            // The disturb switch and the delete-account button have no branch, so their ids, like
            // any other id, do nothing.
            when (view.id) {
                R.id.change_password_button -> navigationManager.openChangePassword()
                R.id.change_email_button -> navigationManager.openChangeEmail()
                R.id.log_out_button -> navigationManager.openWaitingLogOut()
                R.id.edit_profile_button -> navigationManager.openEditProfile()
                R.id.settings_about_application_button -> navigationManager.openAboutApplication()
            }
        }
    }
}
