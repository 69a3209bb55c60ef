/*
 * Shows one dashboard list in full in a vertical RecyclerView. The data source is chosen by the
 * config's view type: the user's events as a plain list, a server list as a PagedList built from
 * its fetched first page, or the events near a location. The inner adapter accepts either kind of
 * list. For a PagedList it registers a weak page callback to notify row ranges, and it asks the
 * list to load around each bound row. The fragment has its own DashboardViewModel, whose
 * disposables hold the first-page request.
 */
package com.quaderel.app.ui.global.dashboard.seeall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners4.DashboardViewModel
import app.ui.paging.EventsDataSourceFactory
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.eventlist.EventListType
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * "See all" of a dashboard list (the "config" argument): its title and all its events, the next
 * page loaded as the list nears its end; a tap opens the event's join screen.
 */
class SeeAllEventsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: DashboardViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DashboardViewModel::class.java]
    }

    /**
     * Created with the fragment, not the view, so it survives view recreation and keeps its last
     * list until the next show.
     */
    private val adapter = EventsAdapter()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_see_all_events, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "config" must be present; a missing entry makes this cast fail.
        val config = requireArguments().getSerializable("config") as SeeAllEventsConfig
        view.findViewById<TextView>(R.id.see_all_events_title_text_view).text = config.title
        view.findViewById<RecyclerView>(R.id.see_all_events_recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        with(viewModel) {
            when (config.viewType) {
                EventListType.MY_EVENTS -> {
                    observe(myEventsSubject) { adapter.show(it.myEvents) }
                    observeMyEvents()
                }
                // listId must be set for this type. The first page is fetched eagerly and then
                // handed, with the use case and disposables, to EventsDataSourceFactory. A failure
                // goes to ioScheduler.handleError.
                EventListType.PAGINATED_EVENTS -> disposables.add(
                    getEventsUseCase.execute(getEventsUseCase.repository.getEvents(config.listId!!, null)).subscribe({ firstPage ->
                        val factory = EventsDataSourceFactory(getEventsUseCase, config.listId, firstPage, disposables)
                        // Each PagedList the builder emits replaces the adapter's list.
                        observe(LivePagedListBuilder(factory, pagedListConfig).build()) { adapter.show(it) }
                    }, { ioScheduler.handleError(it) })
                )
                // location must be set for this type.
                EventListType.EVENTS_NEAR_YOU ->
                    observe(eventsNearYou(config.location!!)) { adapter.show(it) }
            }
        }
    }

    /** The events as rows; a paged list loads its next page when a row near its end is shown. */
    private inner class EventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds either a plain list or a PagedList; null entries are rows of a paged list not yet
         * loaded.
         */
        private var events: List<EventDomainModel?> = emptyList()

        /**
         * Kept as a field because addWeakCallback holds it only weakly.
         */
        private val pageCallback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        }

        fun show(events: List<EventDomainModel?>) {
            this.events = events
            (events as? PagedList<EventDomainModel>)?.addWeakCallback(null, pageCallback)
            // Covers the swap of the list itself; changes inside a PagedList afterwards arrive
            // through pageCallback.
            notifyDataSetChanged()
        }

        override fun getItemCount() = events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_dashboard_event, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (events as? PagedList<EventDomainModel>)?.loadAround(position)
            val event = events[position] ?: return
            (holder.itemView as TextView).text = event.name
            // Opens the event through MainActivity's view model, as the dashboard does for its
            // strips.
            holder.itemView.setOnClickListener { (activity as MainActivity).mainViewModel.openEventWithArgs(event) }
        }
    }
}
