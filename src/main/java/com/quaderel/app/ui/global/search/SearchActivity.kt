package com.quaderel.app.ui.global.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchAppBarInsetsListener
import app.search.SearchResult
import app.search.SearchTouchListener
import com.quaderel.app.ui.event.tickets.search.CommonTicketsRecyclerAdapter
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.sephora.R
import dagger.android.AndroidInjection
import livedata.observe
import viewmodel.ViewModelFactory
import views.hideKeyboard
import javax.inject.Inject

/**
 * The search screen that MeetingAppBar.createSearchIntent starts for result. It reads the
 * SearchConfig from the "EXTRA_SEARCH_CONFIG" extra; its results list is search_recycler_view.
 * The typed phrase is searched page by page; a picked result goes back to the caller under the
 * config's request code, an event as "SEARCH_RESULT_EVENT", a person as "SEARCH_RESULT_FRIEND", a resource as "SEARCH_RESULT_RESOURCES", an exhibitor's id as "SEARCH_RESULT_EXHIBITOR",
 * a session as its "SEARCH_RESULT_COMPONENT" and "SEARCH_RESULT_SESSION", a map location's id as "SEARCH_RESULT_INTERACTIVE_MAP".
 * A user to check in goes back as "SEARCH_RESULT_USER_CHECK_IN", a partner's id as "SEARCH_RESULT_PARTNERS".
 * Tickets show as the tickets list shows them (CommonTicketsRecyclerAdapter), a picked one goes back as "SEARCH_RESULT_TICKETS".
 * An unpaged search (such as the exhibitors') shows its whole result list at once.
 */
class SearchActivity : AppCompatActivity() {

    lateinit var _searchConfig: SearchConfig

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SearchViewModel::class.java]
    }

    private val adapter = ResultsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        _searchConfig = intent.getSerializableExtra("EXTRA_SEARCH_CONFIG") as SearchConfig
        viewModel._searchConfig = _searchConfig

        // The layout draws behind the status bar; the insets listener moves the app bar below it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        findViewById<View>(R.id.search_root_view).setOnApplyWindowInsetsListener(SearchAppBarInsetsListener(this))

        findViewById<RecyclerView>(R.id.search_recycler_view).run {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            addOnItemTouchListener(SearchTouchListener(this@SearchActivity))
            adapter = this@SearchActivity.adapter
        }
        findViewById<View>(R.id.search_back_button).setOnClickListener { closeSearch() }
        findViewById<EditText>(R.id.search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchQuery.value = s.toString().trim()
            }
        })
        observe(viewModel.pagedSearchResults) { adapter.show(it) }
        observe(viewModel.searchResults) { adapter.showAll(it) }
        // A tag tapped on an exhibitor's details searches the exhibitors by that tag.
        (_searchConfig as? SearchConfig.ExhibitorSearchConfig)?.tagName?.let {
            findViewById<EditText>(R.id.search_edit_text).setText(it)
        }
        if (_searchConfig is SearchConfig.TicketReservationSearchConfig) {
            val tickets = CommonTicketsRecyclerAdapter(object : CommonTicketsRecyclerAdapter.Listener {
                override fun onEventTicketClick(ticket: EventTicketReservationDomainModel) = finishWith(Intent().putExtra("SEARCH_RESULT_TICKETS", ticket))
                override fun onAgendaSessionTicketClick(ticket: AgendaSessionTicketReservationDomainModel) = finishWith(Intent().putExtra("SEARCH_RESULT_TICKETS", ticket))
            })
            findViewById<RecyclerView>(R.id.search_recycler_view).adapter = tickets
            observe(viewModel.searchResults) { results -> tickets.itemList = results.orEmpty().map { (it as SearchResult.TicketReservationResult).ticketReservationSearchResult } }
        }
    }

    /** Leaves the search without a result. */
    fun closeSearch() {
        hideKeyboard()
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Hands the picked result back to the caller. */
    fun pick(result: SearchResult) {
        val data = when (result) {
            is SearchResult.CheckInUserResult -> Intent().putExtra("SEARCH_RESULT_USER_CHECK_IN", result.user)
            is SearchResult.EventResult -> Intent().putExtra("SEARCH_RESULT_EVENT", result.event)
            is SearchResult.PersonResult -> Intent().putExtra("SEARCH_RESULT_FRIEND", result.person)
            is SearchResult.ResourceResult -> Intent().putExtra("SEARCH_RESULT_RESOURCES", result.resource)
            is SearchResult.ExhibitorResult -> Intent().putExtra("SEARCH_RESULT_EXHIBITOR", result.exhibitor.id)
            is SearchResult.SessionResult -> Intent().putExtra("SEARCH_RESULT_COMPONENT", result.session.componentId)
                .putExtra("SEARCH_RESULT_SESSION", result.session.id)
            is SearchResult.InteractiveMapResult -> Intent().putExtra("SEARCH_RESULT_INTERACTIVE_MAP", result.location.id)
            is SearchResult.PartnerResult -> Intent().putExtra("SEARCH_RESULT_PARTNERS", result.partner.id)
            else -> return
        }
        finishWith(data)
    }

    private fun finishWith(data: Intent) {
        hideKeyboard()
        setResult(RESULT_OK, data)
        finish()
    }

    /** The results as rows of their names; the next page loads as a row near the end is shown. */
    private inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var results: PagedList<SearchResult>? = null

        private val pageCallback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        }

        fun show(results: PagedList<SearchResult>?) {
            this.results = results
            results?.addWeakCallback(null, pageCallback)
            notifyDataSetChanged()
        }

        /** The whole results of a search that is not paged, shown in place of the pages. */
        private var allResults: List<SearchResult>? = null

        fun showAll(results: List<SearchResult>?) {
            allResults = results
            notifyDataSetChanged()
        }

        override fun getItemCount() = allResults?.size ?: results?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_dashboard_event, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val result = allResults?.getOrNull(position) ?: results?.let { it.loadAround(position); it[position] } ?: return
            (holder.itemView as TextView).text = when (result) {
                is SearchResult.CheckInUserResult -> result.user.fullName
                is SearchResult.EventResult -> result.event.name
                is SearchResult.PersonResult -> "${result.person.firstName} ${result.person.lastName}"
                is SearchResult.ResourceResult -> result.resource.name
                is SearchResult.ExhibitorResult -> result.exhibitor.name
                is SearchResult.SessionResult -> result.session.name
                is SearchResult.InteractiveMapResult -> result.location.name
                is SearchResult.PartnerResult -> result.partner.name
                else -> result.toString()
            }
            holder.itemView.setOnClickListener { pick(result) }
        }
    }
}
