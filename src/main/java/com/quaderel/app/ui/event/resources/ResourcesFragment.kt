/*
 * Shows the resource categories of one event component and routes the user to a category screen or
 * to an HTML or web resource. Navigation arguments supply the component and an optional URL. The
 * lazily created ResourcesViewModel registers its network-state and category observers on first
 * access, and the activity-scoped HomeViewModel triggers reloads when this component changes. Each
 * category list delivered decides the flow: an empty list shows a retry placeholder, a single
 * first list jumps straight into that category, and longer lists are shown and may auto-open a
 * category named in the URL. An AtomicBoolean lets only one navigation start until the view is
 * created again.
 */
package com.quaderel.app.ui.event.resources

import analytics.AppAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import browser.BrowserUtils
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import app.component.events.HomeViewModel
import app.component.events.ComponentEvent
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.resources.ResourceType
import com.quaderel.sephora.R
import loading.ViewModelHolder
import injection.FragmentInjector
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_resources.*
import livedata.observe
import overlay.AnimatedProgressOverlay
import resources.ResourceCategoriesAdapter
import resources.ResourceCategoryDirection
import resources.ResourceHtmlDirection
import resources.ResourcesFragmentArgs
import resources.ResourcesViewModel
import viewmodel.ViewModelFactory
import views.hide
import views.show

class ResourcesFragment : Fragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val navArgsLazy: kotlin.Lazy<ResourcesFragmentArgs> = navArgs()
    /**
     * Resolved from the fragment arguments on first read, which happens as early as onAttach.
     */
    private val component: ResourcesFragmentArgs get() = navArgsLazy.value
    /** Read by ClickRouter case 14 (the placeholder retry). */
    val args: ResourcesFragmentArgs get() = component
    /**
     * Reading this creates the view model and registers its observers if that has not happened
     * yet.
     */
    val viewModel: ResourcesViewModel get() = resourcesViewModel

    private lateinit var _resourceCategoriesAdapter: ResourceCategoriesAdapter
    /**
     * Once set, the single-category shortcut no longer applies and the extra reload in
     * showResourceCategories is not repeated.
     */
    private var hasShownCategories: Boolean = false
    /**
     * Keeps the URL-based category auto-selection to at most one attempt per fragment instance.
     */
    private var hasAutoSelectedCategory: Boolean = false

    /**
     * navigateToCategory lets through only the call that flips this from false to true.
     * onActivityCreated resets it so navigation works again after returning to this screen.
     */
    private val isNavigating = AtomicBoolean(false)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Observers are attached inside the lazy block, so they are registered exactly once, on first
     * access. viewModelFactory must already be injected by onAttach.
     */
    private val resourcesViewModel: ResourcesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ResourcesViewModel::class.java].apply {
            this@ResourcesFragment.observe(networkState, this@ResourcesFragment::updateNetworkState)
            this@ResourcesFragment.observe(resourceCategories, this@ResourcesFragment::showResourceCategories)
        }
    }

    /**
     * Scoped to the host activity, so component events come from a model shared with that
     * activity; the fragment must be attached when this is first read.
     */
    private val pusherViewModel: HomeViewModel by lazy {
        val hostActivity = activity!!
        ViewModelProviders.of(hostActivity, viewModelFactory)[HomeViewModel::class.java].apply {
            this@ResourcesFragment.observe(componentEvents, this@ResourcesFragment::updateComponent)
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.ResourcesViewTag
        ScreenOnTimeTimer(viewTag, component.component.id, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // The component id is optional, so the key is added only when it is present.
        component.component.id?.let { bundle.putInt("component_id", it) }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_resources, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first read of resourcesViewModel here, so its observers exist before
        // initialize is called below.
        ViewModelHolder(this, AnimatedProgressOverlay(this), resourcesViewModel.networkErrorLiveData)
        // Clears any navigation lock left from an earlier view of this fragment.
        isNavigating.set(false)
        setToolbarTitle(component.component.label)
        setupSearch(SearchConfig.ResourcesSearchConfig(component.component.id, false))
        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
            setDrawable(context!!.getDrawable(R.drawable.item_space_divider_1dp)!!)
        }
        // Taps from the list keep this screen on the back stack.
        _resourceCategoriesAdapter = ResourceCategoriesAdapter { category ->
            navigateToCategory(category, popBackToResources = false)
        }
        resource_categories_recycler_view.apply {
            adapter = _resourceCategoriesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(divider)
        }
        // The placeholder doubles as a retry button that requests the categories again.
        resource_categories_placeholder.setOnClickListener {
            resourcesViewModel.loadCategories(component.component)
        }
        resourcesViewModel.initialize(component.component.id)
        // Creates the pusher view model so that component updates are observed
        @Suppress("UNUSED_VARIABLE")
        val ignored = pusherViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 437 is the request code of the resources search
        if (requestCode == 437 && resultCode == Activity.RESULT_OK) {
            // Throws if the result carries no data or the extra is not a ResourceDomainModel.
            val model = data!!.getSerializableExtra("SEARCH_RESULT_RESOURCES") as ResourceDomainModel
            val bundle = bundleOf(
                "component_id" to component.component.id,
                "resource_item_id" to model.id
            )
            // Logged before checking the type, so it is sent even for types that then do nothing.
            AppAnalytics._firebaseAnalytics.logEvent("show_www_resource", bundle)
            when (model.type) {
                ResourceType.WWW -> {
                    context?.let {
                        BrowserUtils.openUrl(it, model.url!!)
                    }
                }
                // HTML resources open inside the app with scanned set to true.
                ResourceType.HTML -> {
                    navigate(
                        directions = ResourceHtmlDirection(
                            component = component.component,
                            scanned = true,
                            domainModel = model
                        )
                    )
                }
                else -> { /* No-Op */ }
            }
        }
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }

    private fun updateComponent(message: ComponentEvent) {
        // Events for other component ids are ignored.
        if (message is ComponentEvent.ComponentUpdated && message.componentId == component.component.id) {
            resourcesViewModel.loadCategories(component.component)
        }
    }

    private fun showResourceCategories(categories: List<ResourceCategoryDomainModel>?) {
        // A null or empty list requests another load and swaps the list for the placeholder.
        if (categories.isNullOrEmpty()) {
            resourcesViewModel.loadCategories(component.component)
            resource_categories_placeholder.show()
            resource_categories_recycler_view.hide()
        } else if (categories.size == 1 && !hasShownCategories) {
            navigateToCategory(categories.first(), popBackToResources = true, useUrlPath = true)
        } else {
            // The first multi-category delivery requests one more load; later deliveries only
            // refresh the adapter.
            if (!hasShownCategories) {
                hasShownCategories = true
                resourcesViewModel.loadCategories(component.component)
            }
            resource_categories_placeholder.hide()
            resource_categories_recycler_view.show()
            _resourceCategoriesAdapter.items = categories

            if (!hasAutoSelectedCategory) {
                hasAutoSelectedCategory = true
                // The fourth path segment names the resources component, the fifth holds the category id
                val path = component.url?.split("/")
                val isDeepLinkToThisComponent = (
                    (
                        path?.getOrNull(3) ==
                            "www_resources_component"
                        ) &&
                        (path?.getOrNull(4)?.toIntOrNull() != null)
                    )
                if (isDeepLinkToThisComponent) {
                    val categoryId = path?.getOrNull(4)?.toIntOrNull()
                    // If no category has that id nothing opens, and because the flag is already
                    // set it is not tried again.
                    categories.firstOrNull { it.id == categoryId }?.let { category ->
                        navigateToCategory(category, popBackToResources = false, useUrlPath = true)
                    }
                }
            }
        }
    }

    private fun navigateToCategory(
        category: ResourceCategoryDomainModel,
        popBackToResources: Boolean = false,
        useUrlPath: Boolean = false
    ) {
        // A second call while a navigation is already in progress does nothing.
        if (!isNavigating.getAndSet(true)) {
            // The component URL is forwarded only for the shortcut and auto-selection paths, not
            // for user taps.
            val urlPath = if (useUrlPath) component.url else null
            if (popBackToResources) {
                navigate(
                    directions = ResourceCategoryDirection(
                        component = component.component,
                        category = category,
                        isDeepLink = false,
                        resourcePath = urlPath
                    ),
                    navOptions = navOptions {
                        // inclusive removes the resources fragment itself from the back stack, not
                        // just the entries above it.
                        popUpTo(R.id.resourcesFragment) {
                            this@popUpTo.inclusive = true
                        }
                    }
                )
            } else {
                // This branch leaves this screen on the back stack and passes isDeepLink as true,
                // while the popping branch passes false.
                navigate(
                    directions = ResourceCategoryDirection(
                        component = component.component,
                        category = category,
                        isDeepLink = true,
                        resourcePath = urlPath
                    )
                )
            }
        }
    }
}
