/*
 * Shows the name and the resources of one resource category, with a placeholder when no category
 * is open. onViewCreated wires the placeholder and initializes ResourcesViewModel with the
 * component id. The first read of resourcesViewModel registers two observers: each
 * resourceCategories update asks the view model to open navArgs.categoryId, and each
 * openedCategory value is drawn by showCategory. A tapped resource row opens in the browser or in
 * the HTML web view screen, depending on its type. Injection in onAttach must happen before
 * resourcesViewModel is first read.
 */
package com.quaderel.app.ui.event.resources.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.listeners.BoundClickListener
import app.ui.auth.ClickHandler
import browser.BrowserUtils
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.resources.ResourceType
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.sephora.R
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import resources.ResourceHtmlDirection
import resources.ResourcesCategoryFragmentArgs
import resources.ResourcesViewModel
import viewmodel.ViewModelFactory
import views.hide
import views.show

/**
 * One category of the resources component. Tapping the placeholder opens the category again
 * (ClickHandler case 11).
 */
class ResourcesCategoryFragment : Fragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val navArgs: ResourcesCategoryFragmentArgs by navArgs()

    val resourcesViewModel: ResourcesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ResourcesViewModel::class.java].apply {
            // The emitted category list itself is ignored; every update opens the requested
            // category again, so a reload of the categories also refreshes the one shown.
            this@ResourcesCategoryFragment.observe(resourceCategories) { openCategory(navArgs.categoryId) }
            this@ResourcesCategoryFragment.observe(openedCategory, this@ResourcesCategoryFragment::showCategory)
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_resources_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.resources_category_placeholder).setOnClickListener(ClickHandler(this, 11))
        // This is the first read of resourcesViewModel, so both observers are registered before
        // initialize runs.
        resourcesViewModel.initialize(navArgs.component.id)
    }

    private fun showCategory(category: ResourceCategoryDomainModel?) {
        // Nothing is drawn when the fragment has no view.
        val root = view ?: return
        val placeholder = root.findViewById<View>(R.id.resources_category_placeholder)
        val title = root.findViewById<TextView>(R.id.resources_category_name_text_view)
        // A null category shows the placeholder and hides the title; the row list below is then
        // left empty.
        if (category == null) {
            placeholder.show()
            title.hide()
        } else {
            placeholder.hide()
            title.show()
            title.text = category.name
        }
        // Each resource is a row; a tap opens it (BoundClickListener case 10).
        val items = root.findViewById<ViewGroup>(R.id.resources_category_items)
        // Rows are rebuilt from scratch on each call, so no row of a previously shown category
        // remains.
        items.removeAllViews()
        // Resources are listed by ascending order; for example, orders 3, 1, 2 are shown as 1, 2,
        // 3. sortedBy is stable, so resources with equal orders keep their list order.
        category?.resources.orEmpty().sortedBy { it.order }.forEach { resource ->
            items.addView(TextView(context).apply {
                text = resource.name
                // setPadding takes pixels, so the spacing is 32 px on every side whatever the
                // screen density.
                setPadding(32, 32, 32, 32)
                setOnClickListener(BoundClickListener(::openResource, resource, 10))
            })
        }
    }

    /** A web resource opens in the browser, an HTML one in the resource web view. */
    private fun openResource(resource: ResourceDomainModel) {
        // For an HTML resource, the component, false and the resource go to the web view screen as
        // its arguments.
        when (resource.type) {
            ResourceType.WWW -> BrowserUtils.openUrl(requireContext(), resource.url)
            ResourceType.HTML -> findNavController().navigate(
                R.id.resourceDetailsWebViewFragment,
                ResourceHtmlDirection(navArgs.component, false, resource).arguments
            )
        }
    }
}
