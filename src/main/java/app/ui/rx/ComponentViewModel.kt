package app.ui.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.repository2.PagedSource
import app.socialmedia.GetSocialMediaChannelsUseCase
import app.socialmedia.GetSocialMediaNewsDomainBody
import app.socialmedia.GetSocialMediaNewsUseCase
import app.socialmedia.LoadSocialMediaChannelsDomainBody
import app.socialmedia.ObserveSocialMediaNewsUseCase
import app.socialmedia.SocialMediaNewsDomainModel
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.socialmedia.SocialMediaUIModel
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.LiveEvent

/**
 * The social media wall of one component: loads the component's channels and its news page by
 * page (the cursor is the timestamp of the last news), and shows the stored news of the channels
 * selected in the filter.
 */
class ComponentViewModel @Inject constructor(
    @JvmField val getSocialMediaNewsUseCase: GetSocialMediaNewsUseCase,
    /** Fetches the component's channels from the server and stores them. */
    @JvmField val loadSocialMediaChannelsUseCase: ObserveSocialMediaNewsUseCase,
    private val getSocialMediaChannelsUseCase: GetSocialMediaChannelsUseCase,
    @JvmField val pagedSource: PagedSource
) : ViewModel() {

    lateinit var _component: ComponentDomainModel

    var component: ComponentDomainModel
        get() = _component
        set(value) {
            _component = value
            observeChannels()
        }

    @JvmField
    val disposables = CompositeDisposable()

    val uiState = MutableLiveData<SocialMediaUIModel>()
    val uiEvents = LiveEvent<SocialMediaUIModel>()
    val filterPopupEvents = MutableLiveData<SocialMediaUIModel.ShowFilterPopup>()
    val indicatorState = MutableLiveData<SocialMediaUIModel.FiltersStateUpdate>()

    @JvmField
    val networkErrorLiveData = NetworkErrorLiveData()
    val networkState: LiveData<ScreenState> get() = networkErrorLiveData

    /** The first page shows the overlay; a further page shows the list's loading row. */
    val loadingState = MutableLiveData<ScreenState>()
    val screenLockState = MutableLiveData<ScreenState>()

    /** One item per channel; news of the unselected channels are not shown. */
    @JvmField
    val channelFilters = MutableLiveData<List<FilterItem>>()
    val filters: MutableLiveData<List<FilterItem>> get() = channelFilters

    val news: LiveData<PagedList<SocialMediaNewsDomainModel>> =
        Transformations.switchMap(channelFilters) { channels ->
            pagedSource.pagedByIds(_component.id, channels.filter { it.isSelected }.map { it.id.toInt() })
        }

    override fun onCleared() {
        disposables.clear()
    }

    /** A filter is active when at least one channel is left out. */
    fun hasActiveFilters(): Boolean = channelFilters.value?.any { !it.isSelected } == true

    /** Loads the page after [lastId], or the first page (with the channels) when it is null. */
    fun loadPosts(lastId: Long?) = load(lastId, false)

    /** Pull to refresh: loads the first page again, whatever filter or page is shown. */
    fun loadNewsCountWithoutFilters() = load(null, true)

    private fun load(lastId: Long?, refresh: Boolean) {
        val progress = if (lastId == null) loadingState else screenLockState
        if (!refresh) {
            progress.value = ScreenState.Loading
        }
        val body = LoadSocialMediaChannelsDomainBody(_component.eventId, _component.id)
        // Without a cursor the channels are loaded first; a further page skips that step.
        val start = if (lastId == null) loadSocialMediaChannelsUseCase.execute(body) else Single.just(true)
        disposables.add(
            start.flatMap {
                getSocialMediaNewsUseCase.getNews(GetSocialMediaNewsDomainBody(_component.eventId, _component.id, lastId))
            }.subscribe(
                { meta ->
                    progress.value = ScreenState.HideLoading
                    val update = SocialMediaUIModel.PostsUpdate(meta.hasMoreItems, meta.lastNewsTimestamp)
                    when {
                        refresh -> uiEvents.value = SocialMediaUIModel.RefreshSuccess(update)
                        lastId != null && !meta.hasMoreItems -> uiState.value = SocialMediaUIModel.PagingEnd
                        else -> uiState.value = update
                    }
                },
                { error ->
                    progress.value = ScreenState.HideLoading
                    networkErrorLiveData.handleError(error)
                    uiEvents.value = SocialMediaUIModel.RefreshError
                }
            )
        )
    }

    /**
     * Keeps one filter item per stored channel: channels seen before keep the user's choice, new
     * ones start selected.
     */
    private fun observeChannels() {
        val body = LoadSocialMediaChannelsDomainBody(_component.eventId, _component.id)
        disposables.add(
            getSocialMediaChannelsUseCase.execute(body).subscribe(
                { channels ->
                    val previous = channelFilters.value.orEmpty()
                    channelFilters.value = channels.map { channel ->
                        val id = channel.id.toString()
                        FilterItem(id, channel.name, null, previous.firstOrNull { it.id == id }?.isSelected ?: true)
                    }
                    indicatorState.value = SocialMediaUIModel.FiltersStateUpdate(hasActiveFilters())
                },
                { networkErrorLiveData.handleError(it) }
            )
        )
    }

    /** The context the channel filters' names and colours are read from. */
    lateinit var context: android.content.Context

    /** The loading and hiding of a first load, as the merged load consumer (ComponentLoadConsumer) posts them. */
    @JvmField
    val errorLiveData = NetworkErrorLiveData()

    /** The loading and hiding of a further page, as the merged load consumer (ComponentLoadConsumer) posts them. */
    @JvmField
    val loadMoreErrorLiveData = NetworkErrorLiveData()
}
