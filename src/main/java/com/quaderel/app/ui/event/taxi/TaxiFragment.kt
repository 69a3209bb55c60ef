/*
 * Lists the taxi orders of the component passed in navigation args and lets the user cancel one or
 * navigate to the new-taxi destination. onAttach injects viewModelFactory before any lazy view
 * model reads it. onViewCreated then reads the event colours from the activity-scoped
 * EventViewModel, styles the button, attaches the adapter and asks TaxiViewModel for orders. Order
 * updates flow back through observers registered when _taxiViewModel is first created, and cancel
 * taps come back from the adapter through onCancelRequested.
 */
package com.quaderel.app.ui.event.taxi

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import injection.inject as injectFragment
import javax.inject.Inject
import livedata.observe
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import app.taxi.TaxiFragmentArgs
import app.taxi.TaxiViewModel
import orders.ListItemModel
import app.ui.adapter.TaxiOrderAdapter
import analytics.AppAnalytics
import viewmodel.ViewModelFactory

class TaxiFragment : Fragment(), TaxiOrderAdapter.CancelListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args by navArgs<TaxiFragmentArgs>()

    /**
     * Created on first read, which must come after _eventColors is set. The fragment keeps this
     * adapter, built with those first colours, across later view recreations.
     */
    private val _ordersRecyclerAdapter by lazy {
        TaxiOrderAdapter(this, _eventColors)
    }

    private val _mainViewModel by lazy {
        // Scoped to the activity, so it is shared with the other fragments of that activity;
        // activity!! throws if the fragment is not attached.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val _taxiViewModel by lazy {
        // Both observers are registered once, inside the lazy initialiser, so they exist from the
        // first access, which is the ViewModelHolder call in onViewCreated.
        ViewModelProviders.of(this, viewModelFactory)[TaxiViewModel::class.java].apply {

            this@TaxiFragment.observe(ordersTrigger, this@TaxiFragment::updateNetworkState)

            this@TaxiFragment.observe(taxiOrders, this@TaxiFragment::onOrdersUpdated)
        }
    }

    private lateinit var _eventColors: EventColorsDomainModel

    override fun onAttach(context: Context) {
        injectFragment()
        ScreenOnTimeTimer(ViewTag.TaxiOrderViewTag, args.component.id, null).start(this)
        AppAnalytics.logDisplayScreen(ViewTag.TaxiOrderViewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_taxi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _taxiViewModel.cancelTrigger
        )

        setToolbarTitle(args.component.label)

        // Throws NullPointerException if the event view model holds no colours yet.
        _eventColors = _mainViewModel.getEventColors()!!

        requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button)
            .backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(_eventColors.primaryColor))

        requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button)
            .setTextColor(Color.parseColor(_eventColors.textColor))

        requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button)
            .setOnClickListener {
                // Passes the same component on to the new-taxi destination.
                findNavController().navigate(
                    TaxiFragmentDirections.goToNewTaxi(
                        args.component
                    )
                )
            }

        // The orders' list shows the adapter's rows (the adapter reads _eventColors, set above).
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.taxi_orders_recycler_view).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = _ordersRecyclerAdapter
        }

        _taxiViewModel.getOrders(args.component)
    }

    override fun onCancelRequested(order: ListItemModel) {
        // Called by TaxiOrderAdapter, which was given this fragment as its CancelListener.
        _taxiViewModel.cancelTaxiOrder(order)
    }

    private fun updateNetworkState(networkUIModel: ScreenState?) {
        // Null states are ignored, and only a non-null state reaches showError.
        networkUIModel?.let { showError(it) }
    }

    private fun onOrdersUpdated(orders: List<ListItemModel>?) {
        orders?.isEmpty()
        // A null list clears the adapter, since ListAdapter.submitList treats null as empty.
        _ordersRecyclerAdapter.submitList(orders)
    }
}
