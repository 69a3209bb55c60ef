/*
 * Shows the exhibitors of one exhibitor component in a list and forwards row taps to the
 * presenter. Dependencies are injected in onAttach. The presenter is then created lazily from the
 * injected factory on first use in onViewCreated. The list is built only when stored event colors
 * exist. The presenter's exhibitor list, open-exhibitor events and errors are observed before
 * loading starts. An open-exhibitor event navigates to the details screen with the same component.
 */
package com.quaderel.app.ui.event.bravano

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.SwitchClickListener2
import bravano.BravanoPresenter
import com.quaderel.app.ui.event.bravano.details.ExhibitorSearchResultDirections
import com.quaderel.app.ui.event.bravano.recycler.BravanoRecyclerAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import livedata.observe
import viewmodel.ViewModelFactory
import views.show

/**
 * The exhibitor list of an exhibitor component; a tap on an exhibitor opens its details. When the
 * arguments name an exhibitor, a button opens that exhibitor directly.
 */
class BravanoFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first read. requireArguments throws when the fragment has no arguments, and
     * fromBundle throws when component is missing.
     */
    val args: BravanoFragmentArgs by lazy { BravanoFragmentArgs.fromBundle(requireArguments()) }

    val viewModel: BravanoPresenter by lazy {
        ViewModelProviders.of(this, viewModelFactory)[BravanoPresenter::class.java]
    }

    lateinit var _adapter: BravanoRecyclerAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before anything can
        // read viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bravano, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the application context, which outlives this fragment's view.
        viewModel.options = requireContext().applicationContext
        // The list needs the event's colors, which are stored while inside an event.
        val colors: EventColorsDomainModel = viewModel.getEventColors() ?: return
        // A tap on a row only asks the presenter; navigation follows from openExhibitorEvent
        // below.
        _adapter = BravanoRecyclerAdapter(colors, true) { exhibitor -> viewModel.openExhibitor(exhibitor.id) }
        view.findViewById<RecyclerView>(R.id.bravano_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = _adapter
        }
        // exhibitorId is 0 when the bundle has none, so show() runs only for a real id such as 42.
        if (args.exhibitorId > 0) {
            view.findViewById<View>(R.id.bravano_open_exhibitor_button).apply {
                show()
                setOnClickListener(SwitchClickListener2(this@BravanoFragment, 7))
            }
        }
        observe(viewModel.exhibitorsLiveData) { _adapter.itemList = it }
        observe(viewModel.openExhibitorEvent) { exhibitorId ->
            findNavController().navigate(ExhibitorSearchResultDirections(exhibitorId, args.component))
        }
        observe(viewModel.errorLiveData) { error ->
            Toast.makeText(requireContext(), error.message.orEmpty(), Toast.LENGTH_SHORT).show()
        }
        // Loading starts only after the observers are registered; both ids come from the component
        // argument.
        viewModel.loadExhibitors(args.component.eventId, args.component.id)
    }
}
