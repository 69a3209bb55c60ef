package bralavo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.agenda.BralaVoRepository
import app.component.events.ComponentEvent
import app.network.AbstractLiveDataObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.state.BooleanStateLiveData
import app.user.usecase.CurrentUserUseCase
import bralavo.domain.body.DeleteBralaVoChannelDomainBody
import bralavo.domain.body.DeleteBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadsDomainBody
import bralavo.domain.body.LoadBralaVoDomainBody
import bralavo.domain.body.LoadBralaVoThreadsDomainBody
import bralavo.domain.body.ObserveBralaVoChannelsDomainBody
import bralavo.domain.body.UpdateBralaVoThreadLikeStatusDomainBody
import channel.ChannelItem
import com.quaderel.app.ui.event.bralavo.BralaVoUIModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import feedentity.BralaVoInsertModelWithMeta
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import schedulers.SchedulersFacade

/**
 * The feed wall of a component: its channels, the paged threads of the chosen channel, and what
 * the user does with a thread (like, delete, its options). The data is loaded through
 * [repository] once the screen sets [component].
 */
class BralaVoViewModel(
    @JvmField val repository: BralaVoRepository,
    @JvmField val loadBralaVoUseCase: LoadBralaVoUseCase,
    private val currentUserUseCase: CurrentUserUseCase,
    private val schedulers: SchedulersFacade,
    private val connectionStatus: BooleanStateLiveData
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val loadingLiveData = NetworkErrorLiveData()

    @JvmField
    val networkFailureLiveData = NetworkErrorLiveData()

    /** The loading state of the screen's requests. */
    val networkState: LiveData<ScreenState> get() = loadingLiveData

    /** The errors of the screen's requests. */
    val networkStateLiveData: LiveData<ScreenState> get() = networkFailureLiveData

    /** Whether the device is online. */
    val fragmentAttachedLiveData: LiveData<Boolean> get() = connectionStatus

    /** The state of the thread list; the screen clears it (null) when it observes it anew. */
    val fragmentStateLiveData = MutableLiveData<BralaVoUIModel?>()

    /** One-off results (options, deletion, refresh), delivered once. */
    val fragmentStateEvents = LiveEvent<BralaVoUIModel>()

    val channelsLiveData = MutableLiveData<List<ChannelItem>>()

    /** The position of the chosen channel in [channelsLiveData]. */
    var componentSelectedIndex = 0

    /** The paged threads of the chosen channel; null until they are asked for. */
    var pagedThreads: LiveData<PagedList<BralaVoThread>>? = null

    private lateinit var _component: ComponentDomainModel

    /** The component the screen shows; the first one set starts the loading. */
    var component: ComponentDomainModel
        get() = _component
        set(value) {
            val isFirst = !::_component.isInitialized
            _component = value
            if (isFirst) refresh(false)
        }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The chosen channel, or null while there is none. */
    fun getSelectedItem(): ChannelItem? = channelsLiveData.value?.getOrNull(componentSelectedIndex)

    /** The channel shown first: the one chosen before, else the first. */
    fun getPreSelectedIndex(): Int = componentSelectedIndex

    /** Shows the channel at [position]: its threads are paged from the first page. */
    fun updateSelectedChannel(position: Int) {
        componentSelectedIndex = position
        pagedThreads = null
        fragmentStateLiveData.value = BralaVoUIModel.Initialized
    }

    fun getPagedThreadsLiveData(): LiveData<PagedList<BralaVoThread>> =
        pagedThreads ?: LivePagedListBuilder(
            repository.getBralaVoThreads(
                GetBralaVoThreadsDomainBody(component.eventId, component.id, getSelectedItem()!!.id)
            ),
            PAGE_SIZE
        ).build().also { pagedThreads = it }

    /**
     * Loads the page of the chosen channel's threads that follows [cursor] (null: the first page)
     * and stores it; the paged list shows it. The next cursor is the time of the oldest thread of
     * the page.
     */
    fun fetchThreads(cursor: Long?) {
        val channel = getSelectedItem() ?: return
        val observer = object : AbstractLiveDataObserver<BralaVoInsertModelWithMeta>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: BralaVoInsertModelWithMeta) {
                val nextCursor = t.insertModel.minOfOrNull { it.thread.createdAt }
                fragmentStateLiveData.value = if (nextCursor == null && !t.isMoreDataToLoad) {
                    BralaVoUIModel.NoMore
                } else {
                    BralaVoUIModel.Cursor(nextCursor ?: cursor, !t.isMoreDataToLoad)
                }
            }

            override fun onFailure(error: Throwable) {
                fragmentStateLiveData.value = BralaVoUIModel.Error
            }
        }
        repository.loadBralaVoThreads(LoadBralaVoThreadsDomainBody(component.eventId, component.id, channel.id, cursor))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    /** Loads the component again, then its channels and the first page of the chosen channel. */
    fun onRefresh() {
        refresh(true)
    }

    /**
     * Loads the data of the component and then its channels; [isRefresh] when the user pulled
     * to refresh, which also reloads the first page of threads and is confirmed.
     */
    fun refresh(isRefresh: Boolean) {
        val observer = BralaVoLoadObserver(this, isRefresh, loadingLiveData, networkFailureLiveData, NetworkObserverMode.ALL)
        loadBralaVoUseCase.execute(LoadBralaVoDomainBody(component.eventId, component.id)).subscribe(observer)
        disposables.add(observer)
    }

    fun loadChannels() {
        val observer = object : AbstractLiveDataObserver<List<ChannelItem>>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: List<ChannelItem>) {
                if (t.isEmpty()) fragmentStateLiveData.value = BralaVoUIModel.Loading
                channelsLiveData.value = t
            }
        }
        repository.observeBralaVoChannels(ObserveBralaVoChannelsDomainBody(component.id))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    fun updateThreadLikeStatus(threadId: Int, isLiked: Boolean) {
        val channel = getSelectedItem() ?: return
        val observer = object : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {}
        repository.updateBralaVoThreadLikeStatus(
            UpdateBralaVoThreadLikeStatusDomainBody(component.eventId, component.id, channel.id, threadId, isLiked)
        )
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    fun deleteThread(threadId: Int) {
        val channel = getSelectedItem() ?: return
        val observer = object : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Boolean) {
                fragmentStateEvents.value = BralaVoUIModel.ThreadDeleted
            }
        }
        repository.deleteBralaVoThread(DeleteBralaVoThreadDomainBody(component.eventId, component.id, channel.id, threadId))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Opens the options of the thread [threadId] written by [user]; the owner's options only
     * when the user wrote it.
     */
    fun addFriend(user: UserDomainModel, threadId: Int) {
        val observer = object : AbstractLiveDataObserver<Optional<UserDomainModel>>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Optional<UserDomainModel>) {
                fragmentStateEvents.value = BralaVoUIModel.PopupOptions(threadId, user, t.value?.id != user.id)
            }
        }
        currentUserUseCase.observeCurrentUser().subscribe(observer)
        disposables.add(observer)
    }

    /** The deep link of a thread, in the form the screen reads (see BralaVoFragment.handleDeepLinkPath). */
    fun getBralaVoLink(channelId: Int, threadId: Int): String =
        "events/${component.eventId}/components/$DEEP_LINK_COMPONENT/$channelId/threads/$threadId"

    /** Removes a channel deleted on the server, and shows the channels left. */
    fun removeChannel(channel: ChannelItem) {
        val selected = getSelectedItem()
        val observer = object : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Boolean) {
                val remaining = channelsLiveData.value.orEmpty().filter { it != channel }
                componentSelectedIndex = remaining.indexOf(selected).coerceAtLeast(0)
                loadChannels()
            }
        }
        repository.deleteBralaVoChannel(DeleteBralaVoChannelDomainBody(channel.id))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    /** Live changes of this component's feed wall, pushed by the server. */
    fun handlePusherMessage(message: ComponentEvent?) {
        if (!::_component.isInitialized) return
        when (message) {
            is ComponentEvent.BralaVoChannelsUpdated ->
                if (message.componentId == component.id) refresh(false)
            is ComponentEvent.BralaVoChannelDeleted ->
                if (message.componentId == component.id) {
                    channelsLiveData.value?.firstOrNull { it.id == message.channelId }?.let {
                        fragmentStateLiveData.value = BralaVoUIModel.Deleted(it)
                    }
                }
            is ComponentEvent.BralaVoThreadsUpdated -> onThreadsChanged(message.componentId, message.channelId)
            is ComponentEvent.BralaVoThreadDeleted -> onThreadsChanged(message.componentId, message.channelId)
            // A thread's comment count changes with its comments.
            is ComponentEvent.BralaVoCommentsUpdated -> onThreadsChanged(message.componentId, message.channelId)
            is ComponentEvent.BralaVoCommentDeleted -> onThreadsChanged(message.componentId, message.channelId)
            else -> Unit
        }
    }

    /** Threads of this component changed: the chosen channel's first page is loaded again. */
    private fun onThreadsChanged(componentId: Int, channelId: Int) {
        if (componentId == component.id && channelId == getSelectedItem()?.id) fetchThreads(null)
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val DEEP_LINK_COMPONENT = "feed_wall_component"
    }
}
