package com.quaderel.app.ui.event.venues

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.event.EventViewModel
import app.ui.auth.ClickHandler
import app.venues.ActionVenuesCategoriesFragmentToVenuesMapFragment
import app.venues.VenuesCategoriesAdapter
import app.venues.VenuesCategoriesFragmentArgs
import app.venues.VenuesCategoriesViewModel
import com.quaderel.app.extension.navigate
import com.quaderel.sephora.R
import injection.FragmentInjector
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * The venue categories of a venues component, each with its number of venues. A tap on a category
 * opens the venues map on it; "show all" opens the category the screen was opened for, all venues
 * unless the arguments name one (ClickHandler case 15).
 */
class VenuesCategoriesFragment : Fragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val navArgs: VenuesCategoriesFragmentArgs by navArgs()

    val venuesViewModel: VenuesCategoriesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[VenuesCategoriesViewModel::class.java].apply {
            this@VenuesCategoriesFragment.observe(venuesCategories) { categoriesAdapter.itemList = it }
            this@VenuesCategoriesFragment.observe(openedCategoryId, this@VenuesCategoriesFragment::openMap)
        }
    }

    private val mainViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[EventViewModel::class.java]
    }

    private lateinit var categoriesAdapter: VenuesCategoriesAdapter

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_venues_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoriesAdapter = VenuesCategoriesAdapter(mainViewModel.getEventColors()!!) {
            venuesViewModel.openCategory(it.category.id)
        }
        view.findViewById<RecyclerView>(R.id.venues_categories_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoriesAdapter
        }
        // A view rebuilt on coming back shows the categories already stored.
        venuesViewModel.venuesCategories.value?.let { categoriesAdapter.itemList = it }
        view.findViewById<View>(R.id.venues_categories_show_all_button).setOnClickListener(ClickHandler(this, 15))
        venuesViewModel.loadVenues(navArgs.component)
    }

    /** Opens the venues map on the category; the request is cleared so coming back does not reopen it. */
    private fun openMap(categoryId: Int?) {
        if (categoryId == null) {
            return
        }
        venuesViewModel.openedCategoryId.value = null
        navigate(ActionVenuesCategoriesFragmentToVenuesMapFragment(navArgs.component, categoryId, -1, true, navArgs.deepLink))
    }
}
