/*
 * Shows the admin panel for the component passed in the navigation arguments and wires its two
 * buttons: event check-in goes through a ClickHandler, and agenda check-in opens the scanner
 * redirection dialog. onAttach injects dependencies, starts the on-screen timer and logs the
 * screen display. The view model is created lazily and registers its observers on first access,
 * which happens in onActivityCreated. Network states go to showError, and UI model updates are
 * ignored.
 */
package com.quaderel.app.ui.event.admin

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.ScreenState
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.TextButton
import com.quaderel.sephora.R
import loading.ViewModelHolder
import injection.FragmentInjector
import livedata.LiveDataObserver
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import javax.inject.Inject

class AdminPanelFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val args: AdminPanelFragmentArgs by navArgs()

    /**
     * The observers are registered inside the lazy block, so they attach exactly once, when the
     * view model is first read. That first read needs viewModelFactory to be injected already.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AdminPanelViewModel::class.java].apply {
            LiveDataObserver.observe(
                this@AdminPanelFragment,
                uiModel,
                ::updateFragmentState
            )
            LiveDataObserver.observe(
                this@AdminPanelFragment,
                networkState,
                ::updateNetworkState
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come before anything reads viewModel, because the lazy block uses
        // viewModelFactory.
        FragmentInjector.inject(this)

        // The timer and the screen event are both keyed by the same tag and the component
        // id. Those come from the navigation arguments, which can be read once the fragment
        // is attached.
        ViewTag.AdminViewTag.also { viewTag ->
            ScreenOnTimeTimer(
                viewTag,
                args.component.id,
                null
            ).start(this)

            AppAnalytics.logDisplayScreen(
                viewTag,
                args.component.id
            )
        }

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_admin_panel,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reading viewModel.networkState here is the first access to viewModel, so this line
        // creates the view model and starts both observers.
        ViewModelHolder(this, AnimatedProgressOverlay(this), viewModel.networkState)
        // The view is non-null here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        view!!.findViewById<TextButton>(R.id.admin_panel_event_check_in_button).setOnClickListener {
            app.listeners.ClickHandler(this, 1).onClick(it)
        }
        view!!.findViewById<TextButton>(R.id.admin_panel_agenda_check_in_button).setOnClickListener {
            findNavController().navigate(R.id.action_adminPanelFragment_to_scannerRedirectionDialog)
        }
    }

    // The panel has no views bound to the UI model.
    private fun updateFragmentState(uiModel: AdminPanelUIModel) {
    }

    /**
     * Every network state, not only failures, is passed to showError, which decides what to
     * display.
     */
    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }
}
