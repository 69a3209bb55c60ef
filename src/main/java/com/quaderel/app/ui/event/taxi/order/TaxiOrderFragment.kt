/*
 * Screen for ordering a taxi for args.component. onAttach injects, starts screen-time tracking and
 * logs the screen display. onViewCreated ties a progress overlay to the view model's
 * destinationsState, sets the toolbar title to the component label, wires the order button and
 * calls orderTaxi with the component. The view model is created lazily through the injected
 * factory, so injection must come first.
 */
package com.quaderel.app.ui.event.taxi.order

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.listeners.DispatchingClickListener
import app.taxi2.TaxiOrderFragmentArgs
import app.taxi2.TaxiOrderViewModel
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import injection.inject
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * Ordering a new taxi: the destinations are loaded into viewModel.options, the picked one is
 * viewModel.selectedOption, and the order button is DispatchingClickListener case 14.
 */
class TaxiOrderFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Already read in onAttach, so the fragment must be created with its arguments set.
     */
    val args: TaxiOrderFragmentArgs by navArgs()

    val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[TaxiOrderViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs first, because viewModelFactory is read by the lazy view model.
        inject()
        // The timer and the display log both use TaxiOrderViewTag and the component id.
        ScreenOnTimeTimer(ViewTag.TaxiOrderViewTag, args.component.id, null).start(this)
        AppAnalytics.logDisplayScreen(ViewTag.TaxiOrderViewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_taxi_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder is not kept in a field; it gets the fragment as owner, the overlay as
        // progress indicator and destinationsState as the state to follow.
        ViewModelHolder(
            owner = this,
            progressIndicator = AnimatedProgressOverlay(this),
            screenState = viewModel.destinationsState
        )
        setToolbarTitle(args.component.label)
        view.findViewById<View>(R.id.taxi_order_button)
            .setOnClickListener(DispatchingClickListener(this, 14))
        // Called on every view creation, including when the view is rebuilt after coming back from
        // the back stack.
        viewModel.orderTaxi(args.component)
    }
}
