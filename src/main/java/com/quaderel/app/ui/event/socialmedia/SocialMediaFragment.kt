/*
 * Shows a component's social media posts as a paged list, with pull-to-refresh, infinite
 * scrolling, filter selection and a placeholder for empty results. onAttach injects dependencies
 * and sets the component on the view model. The first access to each lazy view model registers its
 * observers, so LiveData updates return through updateFragmentState, submitNews, showFilterPopup
 * and onApplyFilters. Paging state lives in the fields isLoading, hasMorePages and filterId, which
 * the InfiniteScrollCallback reads back through loadMore, isLoading() and hasMorePages(). A
 * PostsUpdate that arrives before any news is shown is held in pendingState and applied by the
 * next submitNews.
 */
package com.quaderel.app.ui.event.socialmedia

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import views.hide
import views.show
import com.quaderel.app.model.filter.FilterItem
import app.navigation.actions.FilterPopupAction
import filter.FilterViewModel
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.socialmedia.SocialMediaNewsDomainModel
import com.quaderel.sephora.R
import javax.inject.Inject
import browser.BrowserUtils
import app.dashboard.event.EventViewModel
import overlay.AnimatedProgressOverlay
import overlay.ScreenLockProgress
import pagination.InfiniteScrollCallback
import pagination.infiniteScrolling
import pagination.LoadingItemCreator as CctLogger
import app.ui.rx.ComponentViewModel
import viewmodel.ViewModelFactory
import livedata.observe
import injection.inject
import loading.ViewModelHolder

class SocialMediaFragment : Fragment(), InfiniteScrollCallback.PaginationCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Recreated on every onActivityCreated for the new RecyclerView; the previous instance is
     * unregistered first.
     */
    private var pagination: InfiniteScrollCallback? = null
    /**
     * Set by loadMore and cleared by each posts update, RefreshError or PagingEnd, so only one
     * page request is pending at a time.
     */
    private var isLoading = false
    /**
     * Taken from the last applied PostsUpdate; while non-null, the placeholder shows filter text
     * and reloadPosts loads only the unfiltered count.
     */
    private var filterId: Long? = null
    private var adapter: SocialMediaAdapter? = null
    /**
     * Holds a PostsUpdate that came while no filter was set and the adapter was empty, until
     * submitNews applies it.
     */
    private var pendingState: SocialMediaUIModel.PostsUpdate? = null
    /**
     * Starts true so the first onActivityCreated loads posts; RefreshError, PagingEnd or a
     * PostsUpdate without more pages set it to false.
     */
    private var hasMorePages = true
    private val navArgs: SocialMediaNavArgs by navArgs()

    /**
     * The apply block runs once, on first access in onAttach, so each observer is registered once
     * per fragment instance and not again when the view is recreated.
     */
    private val socialMediaViewModel by lazy {
        return@lazy ViewModelProvider(
            this,
            viewModelFactory
        )[ComponentViewModel::class.java].apply {
            observe(uiState) { updateFragmentState(it) }
            observe(uiEvents) { updateFragmentState(it) }
            observe(networkState) { showError(it) }
            observe(filterPopupEvents) { showFilterPopup(it) }
            observe(indicatorState) { onFiltersIndicatorStateUpdate(it) }
            observe(news) { submitNews(it) }
        }
    }

    /**
     * Scoped to the activity, not this fragment; activity!! throws if it is read while detached.
     */
    private val mainViewModel by lazy {
        return@lazy ViewModelProvider(
            activity!!,
            viewModelFactory
        )[EventViewModel::class.java]
    }

    /**
     * Scoped to the activity so that filters picked in the filter popup reach this fragment
     * through appliedFilters.
     */
    private val filterViewModel by lazy {
        return@lazy ViewModelProvider(
            activity!!,
            viewModelFactory
        )[FilterViewModel::class.java].apply {
            observe(appliedFilters) { onApplyFilters(it) }
        }
    }

    override fun onAttach(context: Context) {
        inject()

        ScreenOnTimeTimer(
            ViewTag.SocialMediaViewTag,
            componentId = navArgs.component.id
        ).start(this)

        AppAnalytics.logDisplayScreen(
            ViewTag.SocialMediaViewTag,
            componentId = navArgs.component.id
        )

        // This first access creates the view model and registers its observers.
        socialMediaViewModel.component = navArgs.component

        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_social_media,
        container,
        false
    )

    @Suppress("MaxLineLength")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(navArgs.component.label)

        ViewModelHolder(
            owner = this,
            progressIndicator = AnimatedProgressOverlay(this@SocialMediaFragment),
            screenState = socialMediaViewModel.loadingState
        )

        // The adapter outlives the view, so a recreated view reuses it and keeps the list it
        // already had.
        val mediaAdapter = adapter ?: SocialMediaAdapter(
            callback = { communicator -> showPostInExternalApp(communicator) },
            userId = mainViewModel.getCurrentUserId()
        ).also { adapter = it }

        // Submits the news already loaded, so a recreated view fills at once instead of waiting
        // for the next emission.
        val news = socialMediaViewModel.news.value

        if (news != null) {
            submitNews(news)
        }

        requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view)
            .apply {
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The !! throws if the divider drawable cannot be resolved.
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_space_divider_8dp)!!)
                addItemDecoration(dividerItemDecoration)

                adapter = mediaAdapter

            }

        requireView().findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container)
            .setOnRefreshListener { reloadPosts() }

        (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))
            ?.setOnFilterClickListener {
                val currentFilters = socialMediaViewModel.filters.value
                // The popup opens only when filters exist; a null or empty filter list makes the
                // click do nothing.
                if (currentFilters?.isNotEmpty() == true) {
                    socialMediaViewModel.filterPopupEvents.postValue(
                        SocialMediaUIModel
                            .ShowFilterPopup(currentFilters)
                    )
                }
            }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container)
            .setOnClickListener { reloadPosts() }

        // Drops the listener from the previous view's RecyclerView so two scroll callbacks never
        // drive loadMore.
        pagination?.unregister()

        pagination = requireView().findViewById<RecyclerView>(R.id.social_media_recycler_view).infiniteScrolling(
            callbacks = this,
            offset = 5,
            initialEnabled = true,
            errorHandler = CctLogger()
        ).apply {
            ViewModelHolder(
                this@SocialMediaFragment,
                ScreenLockProgress(this),
                socialMediaViewModel.screenLockState
            )
        }

        // This reduces to !hasMorePages || filterId == null, so posts are skipped only while more
        // pages are expected and a filter is active; on first creation (true, null) it loads.
        if (!hasMorePages || hasMorePages && filterId == null) {
            socialMediaViewModel.loadPosts(filterId)
        }

        // Initializes the lazy filter view model so its observer gets registered
        filterViewModel
    }

    override fun onResume() {
        super.onResume()
        with(socialMediaViewModel) {
            // Recomputes the toolbar filter indicator on every resume, since filters may change
            // while this fragment is paused.
            indicatorState.value = SocialMediaUIModel.FiltersStateUpdate(hasActiveFilters())
        }
    }

    private fun onFiltersIndicatorStateUpdate(model: SocialMediaUIModel.FiltersStateUpdate?) {
        // The !! throws if a null state is posted.
        if (model!!.enabled) {
            (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))
                ?.showFilterContainerAndIndicator()
        } else {
            (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))
                ?.showFilterContainerOnly()
        }
    }

    private fun showFilterPopup(model: SocialMediaUIModel.ShowFilterPopup?) {
        model?.let {
            navigate(
                FilterPopupAction(
                    model.filterList.toTypedArray(),
                    eventColors = mainViewModel.getEventColors(),
                    componentId = navArgs.component.id
                )
            )
        }
    }

    /**
     * Stores the filters chosen in the popup on the view model and updates the indicator; a null
     * list is ignored.
     */
    private fun onApplyFilters(model: List<FilterItem>?) {
        model?.let {
            with(socialMediaViewModel) {
                filters.value = model
                indicatorState.value = SocialMediaUIModel.FiltersStateUpdate(hasActiveFilters())
            }
        }
    }

    private fun showPostInExternalApp(model: SocialMediaNewsDomainModel) {
        val params = bundleOf(
            "component_id" to navArgs.component.id,
            "social_media_post_id" to model.id
        )

        // Logs the component and post ids before opening the link.
        AppAnalytics._firebaseAnalytics.logEvent(
            "show_external_social_media_post",
            params
        )

        // With no remoteUrl, or once detached with no context, the click does nothing after the
        // analytics event.
        model.remoteUrl?.let { url ->
            context?.let { safeContext -> BrowserUtils.openUrl(safeContext, url) }
        }
    }

    fun reloadPosts() {
        // While a filter is active or a page load is pending, only the unfiltered count is
        // requested and the refresh spinner stays on; otherwise posts reload and the spinner stops
        // at once.
        if (filterId != null || isLoading) {
            socialMediaViewModel.loadNewsCountWithoutFilters()
        } else {
            socialMediaViewModel.loadPosts(filterId)

            requireView()
                .findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container)
                .isRefreshing = false
        }
    }

    /**
     * States not matched below are ignored; RefreshError and PagingEnd both stop paging by setting
     * hasMorePages to false.
     */
    private fun updateFragmentState(model: SocialMediaUIModel?) {
        when (model) {
            is SocialMediaUIModel.PostsUpdate -> updatePlaceholderState(model)
            is SocialMediaUIModel.RefreshError -> {
                requireView()
                    .findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container)
                    .isRefreshing = false
                isLoading = false
                hasMorePages = false
                pagination?.setEnabled(hasMorePages)
            }
            SocialMediaUIModel.PagingEnd -> {
                isLoading = false
                hasMorePages = false
                pagination?.setEnabled(hasMorePages)
            }
            is SocialMediaUIModel.RefreshSuccess -> {
                requireView()
                    .findViewById<SwipeRefreshLayout>(R.id.social_media_swipe_container)
                    .isRefreshing = false
                showSnackbarWithDefaults(
                    getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
                updatePlaceholderState(model.uiModel)
            }
        }
    }

    private fun submitNews(news: PagedList<SocialMediaNewsDomainModel>?) {
        // Compares sizes before submitList: if the new list adds nothing and paging ended, one
        // more load is asked for; two nulls also compare equal.
        if (news?.size == adapter?.itemCount && !hasMorePages) {
            loadMore()
        }
        adapter?.submitList(news)
        // A null or empty list shows the placeholder in place of the RecyclerView.
        if (news.isNullOrEmpty()) {
            requireView()
                .findViewById<View>(R.id.social_media_empty_container)
                .show()

            requireView()
                .findViewById<View>(R.id.social_media_recycler_view)
                .hide()
        } else {
            requireView()
                .findViewById<View>(R.id.social_media_empty_container)
                .hide()

            requireView()
                .findViewById<View>(R.id.social_media_recycler_view)
                .show()
        }
        // Applies a held update now that the adapter holds data, which also clears pendingState.
        pendingState?.let { updatePlaceholderState(it) }
    }

    private fun updatePlaceholderState(model: SocialMediaUIModel.PostsUpdate) {
        // Without a filter and with an empty adapter, the update is kept until news are submitted
        if (filterId != null || adapter?.itemCount != 0 || pendingState != null) {
            pendingState = null
            hasMorePages = model.hasMorePages
            filterId = model.filterId
            isLoading = false

            // Only a filtered result resets the placeholder and shows filter text; the unfiltered
            // text is left as it was.
            filterId?.let {
                requireView().findViewById<EmptyStatePlaceholder>(R.id.social_media_empty_container).apply {
                    reset()
                    setText(getString(R.string.filter_placeholder_text))
                }
            }

            // The empty placeholder is shown only when the adapter exists, is empty, and no more
            // pages are expected.
            if (!hasMorePages && adapter != null && adapter?.itemCount == 0) {
                requireView().findViewById<View>(R.id.social_media_empty_container).show()
            } else {
                requireView().findViewById<View>(R.id.social_media_empty_container).hide()
            }
        } else {
            pendingState = model
        }
    }

    /**
     * Called by the scroll callback and by submitNews; the isLoading check drops repeated calls
     * until a state update clears the flag.
     */
    override fun loadMore() {
        if (!isLoading) {
            isLoading = true
            socialMediaViewModel.loadPosts(filterId)
        }
    }

    override fun isLoading(): Boolean = isLoading

    override fun hasMorePages(): Boolean = hasMorePages

}

/** The signed-in user's id, or null when nobody is signed in. */
private fun EventViewModel.getCurrentUserId(): String? = _storageRepository.getLoggedInUser()
