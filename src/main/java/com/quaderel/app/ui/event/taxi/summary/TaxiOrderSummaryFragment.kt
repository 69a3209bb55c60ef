/*
 * Shows the taxi order summary for the component passed in the navigation args. On attach it
 * starts a screen-time timer and logs a display_screen analytics event. Once the view exists it
 * hands the order view model's state to a progress holder, sets the toolbar title to the component
 * label and places the taxi order. The order view model is scoped to this fragment, while the
 * event view model is scoped to the host activity.
 */
package com.quaderel.app.ui.event.taxi.summary

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.dashboard.event.EventViewModel
import injection.inject
import loading.ViewModelHolder
import javax.inject.Inject
import overlay.AnimatedProgressOverlay as DestinationChangedListener
import app.taxi.summary.TaxiOrderSummaryFragmentArgs
import app.taxi2.TaxiOrderViewModel
import viewmodel.ViewModelFactory
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R

class TaxiOrderSummaryFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val args: TaxiOrderSummaryFragmentArgs by navArgs()

    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }
    private val taxiOrderViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[TaxiOrderViewModel::class.java]
    }

    /**
     * inject() runs first so viewModelFactory is set before anything reads it. component_id is
     * added only when the component id is non-null; otherwise the event carries view_tag alone.
     */
    override fun onAttach(context: Context) {
        inject()
        val viewTag = ViewTag.TaxiOrderSummaryViewTag
        val componentId = args.component.id
        ScreenOnTimeTimer(viewTag, componentId, null).start(this)
        val firebaseParams = Bundle()
        firebaseParams.putString("view_tag", viewTag.value)
        componentId?.let {
            firebaseParams.putInt("component_id", it)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", firebaseParams)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_taxi_order_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder is given ordersState before orderTaxi is called, so it already holds that
        // state when the order starts.
        ViewModelHolder(
            owner = this,
            progressIndicator = DestinationChangedListener(this),
            screenState = taxiOrderViewModel.ordersState
        )
        setToolbarTitle(args.component.label)
        taxiOrderViewModel.orderTaxi(args.component)
    }
}
