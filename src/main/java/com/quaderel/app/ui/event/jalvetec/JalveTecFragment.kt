/*
 * Shows a component's categories in a list, opens a category screen on tap and offers search
 * limited to that component. The list adapter is built in onActivityCreated, and only after that
 * are the lazily created view models first read, at which point they attach their observers.
 * Category data then replaces the adapter's list, network states show errors, and pusher updates
 * for this same component reload the categories. Injection in onAttach must come first, because
 * every view model lookup uses the injected factory.
 */
package com.quaderel.app.ui.event.jalvetec

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewmodel.ViewModelFactory
import analytics.AppAnalytics
import app.dashboard.event.EventViewModel
import injection.FragmentInjector
import com.quaderel.app.extension.navigate
import livedata.observe
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import app.component.events.HomeViewModel
import app.component.events.ComponentEvent
import com.quaderel.sephora.R
import javax.inject.Inject

class JalveTecFragment : Fragment() {

    private val args: JalveTecFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var _categoriesAdapter: JalveTecAdapter

    /**
     * Scoped to the activity rather than the fragment, so it outlives this screen; it is read here
     * only for the event colors.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val pusherViewModel: HomeViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[HomeViewModel::class.java].apply {
            // Updates for other components are ignored, and a match starts a fresh load through
            // jalveTecViewModel, which is created at that point if it has not been read yet.
            this@JalveTecFragment.observe(componentEvents) { event ->
                if (event is ComponentEvent.ComponentUpdated && event.componentId == args.component.id) {
                    jalveTecViewModel.loadCategories(event.componentId)
                }
            }
        }
    }

    private val jalveTecViewModel: JalveTecViewModel by lazy {
        // Scoped to this fragment, unlike the two activity-scoped models.
        ViewModelProvider(this, viewModelFactory)[JalveTecViewModel::class.java].apply {
            this@JalveTecFragment.observe(categories) { categories ->
                _categoriesAdapter.categories = categories!!
            }
            this@JalveTecFragment.observe(networkState) { this@JalveTecFragment.showError(it) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.component.label)

        val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        itemDecoration.setDrawable(context!!.getDrawable(R.drawable.item_space_divider_1dp)!!)

        // This must be assigned before jalveTecViewModel is first read, because its categories
        // observer writes to this lateinit adapter.
        _categoriesAdapter = JalveTecAdapter(
            colors = mainViewModel.getEventColors()!!,
            listener = { category ->
                this.navigate(
                    JalveTecCategoryDirections.toJalveTecCategoryFragment(
                        args.component,
                        category.id,
                        category.name
                    )
                )
            }
        )

        view!!.findViewById<RecyclerView>(R.id.audio_visuals_categories_recycler_view).apply {
            adapter = _categoriesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(itemDecoration)
        }

        setupSearch(
            SearchConfig.JalveTecSearchConfig(
                componentId = args.component.id,
                eventColors = mainViewModel.getEventColors()!!
            )
        )

        // This is the first read of jalveTecViewModel, so its observers attach only after the
        // adapter exists.
        jalveTecViewModel.loadCategories(args.component.id)

        // Reading the property starts listening for pusher component updates.
        pusherViewModel
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything can read the lazy view models, since all of them need
        // viewModelFactory.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.JalveTecViewTag
        // Only a non-null id is put into the bundle, while the timer takes the id as it is.
        val componentId: Int? = args.component.id
        ScreenOnTimeTimer(viewTag, componentId, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        if (componentId != null) {
            bundle.putInt("component_id", componentId)
        }
        // This is logged on every attach, so returning to this fragment after it was detached logs
        // the screen again.
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, because the fragment adds
        // the view itself.
        return inflater.inflate(R.layout.fragment_audio_visuals, container, false)
    }
}
