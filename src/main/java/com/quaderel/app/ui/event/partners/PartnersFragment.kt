/*
 * Shows a component's partners grouped into category views, and opens a partner's details from a
 * tap, a deep link or a search result. onAttach logs the screen and keeps the deep-link path.
 * onActivityCreated then reads the lazy viewModel, which wires the observers, and either starts a
 * load or redraws the categories already held. Both the categories observer and renderCategories
 * rebuild partners_container_view from scratch, and every route to a partner ends in
 * openPartnerDetail.
 */
package com.quaderel.app.ui.event.partners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.sephora.R
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import overlay.AnimatedProgressOverlay
import partnermodel.PartnerCategory
import app.partners.ActionPartnersFragmentToPartnerDetailsFragment
import app.partners.PartnersFragmentArgs
import app.partners.PartnersViewModel
import partnerscategory.PartnersCategoryView
import analytics.AppAnalytics
import viewmodel.ViewModelFactory
import views.hide
import views.show
import loading.ViewModelHolder

class PartnersFragment : Fragment() {

    private val navArgs by navArgs<PartnersFragmentArgs>()
    /**
     * The lazy viewModel block reads this, so it must be injected before viewModel is first read;
     * onAttach does that.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs first so viewModelFactory is set before any later step can reach
        // viewModel.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.PartnersViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null).start(this)

        val componentId = navArgs.component.id
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // The id is nullable, so component_id goes into the bundle only when it is present, while
        // view_tag is always added.
        if (componentId != null) {
            bundle.putInt("component_id", componentId)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)

        // The path is kept here, used once in onActivityCreated, and then cleared.
        pendingPartnerPath = navArgs.deepLink
    }

    // Deep link (inicializa e destruye cada vez que se usa)
    private var pendingPartnerPath: String? = null

    /**
     * The observers are registered only on the first read, which happens in onActivityCreated
     * after the view exists. They call requireView, so this must not be read before the view is
     * created.
     */
    val viewModel: PartnersViewModel by lazy {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[PartnersViewModel::class.java]
        observe(viewModel.partnerCategories) { categories ->
            if (categories.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.partners_container_view).removeAllViews()
                requireView().findViewById<View>(R.id.partners_empty_placeholder).show()
            } else {
                renderCategories(categories)
            }
        }
        observe(viewModel.loadingState) { state -> showError(state) }
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_partners, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewModelHolder(this, AnimatedProgressOverlay(this), viewModel.loadingState)

        setToolbarTitle(title = navArgs.component.label)
        setupSearch(searchConfig = SearchConfig.PartnersSearchConfig(componentId = navArgs.component.id))

        // A null value means nothing has been loaded yet, so the component is stored on the
        // ViewModel before loadPartners is called. Otherwise the ViewModel already holds
        // categories, and they are drawn again without reloading.
        if (viewModel.partnerCategories.value == null) {
            viewModel.selectedComponent.value = navArgs.component
            viewModel.loadPartners()
        } else {
            renderCategories(viewModel.partnerCategories.value!!)
        }

        // Deep link
        // El id del partner es el elemento #4 de la ruta
        pendingPartnerPath?.split("/")?.getOrNull(4)?.toIntOrNull()?.let {
            openPartnerDetail(partnerId = it)
        }
        // Clearing it stops a later onActivityCreated on the same instance from opening the
        // partner again.
        pendingPartnerPath = null

        requireView().findViewById<EmptyStatePlaceholder>(R.id.partners_empty_placeholder)
            .setOnClickListener {
                hideViewKeyboard()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Resultado de la búsqueda: id del partner elegido
        when {
            // Only request code 442 with RESULT_OK and non-null data reaches the second branch.
            requestCode != 442 || resultCode != Activity.RESULT_OK || data == null -> {
                // skip
            }
            requestCode == 442 && resultCode == Activity.RESULT_OK && data != null -> {
                val partnerId = data.getIntExtra("SEARCH_RESULT_PARTNERS", -1)

                // getIntExtra returns -1 when the extra is missing, and in that case nothing is
                // opened.
                if (partnerId != -1) {
                    openPartnerDetail(partnerId = partnerId)
                }
            }
        }
    }

    private fun renderCategories(categories: List<PartnerCategory>) {
        // Ocultar el empty estado
        requireView().findViewById<View>(R.id.partners_empty_placeholder).hide()

        // Cargar la información
        requireView().findViewById<LinearLayout>(R.id.partners_container_view).removeAllViews()

        categories.forEach { category ->
            val view = PartnersCategoryView(requireContext()).apply {
                setup(category) { partner -> openPartnerDetail(partnerId = partner.id) }
            }
            requireView().findViewById<LinearLayout>(R.id.partners_container_view).addView(view)
        }
    }

    private fun openPartnerDetail(partnerId: Int) {
        // The current component is passed along with the partner id.
        navigate(ActionPartnersFragmentToPartnerDetailsFragment(navArgs.component, partnerId))
    }

    companion object {
        const val initialSelection = 0
    }
}
